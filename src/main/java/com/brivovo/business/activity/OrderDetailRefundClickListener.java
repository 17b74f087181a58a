/*
 * Shows OrderDetailActivity's refund dialog through its static showRefundDialog helper when the
 * button is clicked, unless ClickThrottle flags the click as too fast.
 */
package com.brivovo.business.activity;

import android.view.View;

import com.brivovo.business.region.ClickThrottle;

/**
 * 订单详情页中按钮的点击事件。
 */
final class OrderDetailRefundClickListener implements View.OnClickListener
{
    final OrderDetailActivity activity;

    OrderDetailRefundClickListener(OrderDetailActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onClick(View v)
    {
        if (!ClickThrottle.isFastClick())
        {
            OrderDetailActivity.showRefundDialog(activity);
        }
    }
}
