package com.brivovo.business.activity;

import android.view.View;

import com.brivovo.business.region.ClickThrottle;

/**
 * 订单详情页中按钮的点击事件。
 */
final class OrderDetailReturnClickListener implements View.OnClickListener
{
    final OrderDetailActivity activity;

    OrderDetailReturnClickListener(OrderDetailActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onClick(View v)
    {
        if (!ClickThrottle.isFastClick())
        {
            // Throttled clicks are dropped; otherwise the static return handler receives the
            // owning activity.
            OrderDetailActivity.showCancelRefundDialog(activity);
        }
    }
}
