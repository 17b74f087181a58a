/*
 * Confirm-receipt button on the order detail screen, which hands its activity to
 * showConfirmReceiptDialog unless ClickThrottle flags the tap as too fast.
 */
package com.brivovo.business.activity;

import android.view.View;

import com.brivovo.business.region.ClickThrottle;

/**
 * 订单详情页中按钮的点击事件。
 */
final class OrderDetailConfirmReceiptClickListener implements View.OnClickListener
{
    /**
     * Bound once in the constructor, so the dialog always opens for this activity.
     */
    final OrderDetailActivity activity;

    OrderDetailConfirmReceiptClickListener(OrderDetailActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onClick(View v)
    {
        // Throttled clicks are dropped; otherwise showConfirmReceiptDialog receives the
        // owning activity.
        if (!ClickThrottle.isFastClick())
        {
            OrderDetailActivity.showConfirmReceiptDialog(activity);
        }
    }
}
