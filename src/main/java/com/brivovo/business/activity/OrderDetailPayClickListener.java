/*
 * Pay button on the order detail screen: an accepted tap passes the owning activity to the static
 * startPayment, and ClickThrottle drops repeated quick taps.
 */
package com.brivovo.business.activity;

import android.view.View;

import com.brivovo.business.region.ClickThrottle;

/**
 * 订单详情页中按钮的点击事件。
 */
final class OrderDetailPayClickListener implements View.OnClickListener
{
    /**
     * Fixed at construction, so every accepted tap starts payment for this same activity.
     */
    final OrderDetailActivity activity;

    OrderDetailPayClickListener(OrderDetailActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onClick(View v)
    {
        // Clicks are ignored while ClickThrottle.isFastClick() returns true; otherwise startPayment
        // gets this activity.
        if (!ClickThrottle.isFastClick())
        {
            OrderDetailActivity.startPayment(activity);
        }
    }
}
