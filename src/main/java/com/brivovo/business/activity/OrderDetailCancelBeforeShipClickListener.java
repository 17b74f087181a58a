/*
 * Click handler that asks the owning OrderDetailActivity to open the cancel-order dialog, with
 * ClickThrottle dropping taps that come too close together.
 */
package com.brivovo.business.activity;

import android.view.View;

import com.brivovo.business.region.ClickThrottle;

/**
 * 弹出"取消订单"对话框的按钮点击事件。
 */
final class OrderDetailCancelBeforeShipClickListener implements View.OnClickListener
{
    /**
     * The activity whose dialog is shown, bound once when the listener is created.
     */
    final OrderDetailActivity activity;

    OrderDetailCancelBeforeShipClickListener(OrderDetailActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onClick(View v)
    {
        // Ignored while ClickThrottle.isFastClick() returns true; otherwise the owning activity
        // shows its cancel-order dialog.
        if (!ClickThrottle.isFastClick())
        {
            activity.showCancelOrderDialog();
        }
    }
}
