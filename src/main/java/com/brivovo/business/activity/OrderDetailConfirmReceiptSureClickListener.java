/*
 * Confirm button inside the confirm-receipt dialog: it closes activity.dialog and then starts
 * ConfirmReceiptTask on the same activity, while throttled taps do nothing.
 */
package com.brivovo.business.activity;

import android.view.View;

import com.brivovo.business.region.ClickThrottle;

/**
 * 关闭弹出框并请求"确认收货"的按钮点击事件。
 */
final class OrderDetailConfirmReceiptSureClickListener implements View.OnClickListener
{
    /**
     * Its dialog field is expected to hold the dialog this button sits in, because that dialog is
     * cancelled first.
     */
    final OrderDetailActivity activity;

    OrderDetailConfirmReceiptSureClickListener(OrderDetailActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onClick(View v)
    {
        if (!ClickThrottle.isFastClick())
        {
            // Closes the dialog and then starts a ConfirmReceiptTask; each accepted click starts a
            // new task.
            activity.dialog.cancel();
            new ConfirmReceiptTask(activity).execute();
        }
    }
}
