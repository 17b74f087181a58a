/*
 * Handles a tap on the order detail screen by asking OrderDetailActivity to show its cancel-order
 * dialog, after ClickThrottle filters repeated taps.
 */
package com.brivovo.business.activity;

import android.view.View;

import com.brivovo.business.region.ClickThrottle;

/**
 * 弹出"取消订单"对话框的按钮点击事件。
 */
final class OrderDetailCancelAfterShipClickListener implements View.OnClickListener
{
    /**
     * Set once at construction, so every accepted click acts on this same activity.
     */
    final OrderDetailActivity activity;

    OrderDetailCancelAfterShipClickListener(OrderDetailActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onClick(View v)
    {
        // This does the same as OrderDetailCancelBeforeShipClickListener: unless the click is throttled, it shows the
        // cancel-order dialog.
        if (!ClickThrottle.isFastClick())
        {
            activity.showCancelOrderDialog();
        }
    }
}
