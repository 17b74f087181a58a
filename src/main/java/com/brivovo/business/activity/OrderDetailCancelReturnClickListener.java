/*
 * Opens the cancel-refund dialog of OrderDetailActivity when the button is tapped, skipping taps
 * that ClickThrottle treats as repeats.
 */
package com.brivovo.business.activity;

import android.view.View;

import com.brivovo.business.region.ClickThrottle;

/**
 * 订单详情页中按钮的点击事件。
 */
final class OrderDetailCancelReturnClickListener implements View.OnClickListener
{
    /**
     * Handed to the static showCancelRefundDialog on every accepted click.
     */
    final OrderDetailActivity activity;

    OrderDetailCancelReturnClickListener(OrderDetailActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onClick(View v)
    {
        if (!ClickThrottle.isFastClick())
        {
            // Throttled clicks are dropped; otherwise showCancelRefundDialog receives the
            // owning activity.
            OrderDetailActivity.showCancelRefundDialog(activity);
        }
    }
}
