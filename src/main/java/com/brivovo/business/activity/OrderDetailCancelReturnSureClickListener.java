/*
 * Confirm button of the cancel-return dialog: it closes the dialog held in
 * OrderDetailActivity.dialog and runs CancelReturnOrderTask for that activity.
 */
package com.brivovo.business.activity;

import android.view.View;

import com.brivovo.business.region.ClickThrottle;

/**
 * 关闭弹出框并请求"取消退货"的按钮点击事件。
 */
final class OrderDetailCancelReturnSureClickListener implements View.OnClickListener
{
    final OrderDetailActivity activity;

    OrderDetailCancelReturnSureClickListener(OrderDetailActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onClick(View v)
    {
        if (!ClickThrottle.isFastClick())
        {
            // Closes the dialog and then starts a new CancelReturnOrderTask; throttled clicks do
            // neither.
            activity.dialog.cancel();
            // The task is built around the same activity whose dialog was just closed.
            new CancelReturnOrderTask(activity).execute();
        }
    }
}
