/*
 * Closes the refund dialog and starts a RefundOrderTask for OrderDetailActivity. Clicks that
 * ClickThrottle reports as too fast are dropped, so such a repeat starts no second task.
 */
package com.brivovo.business.activity;

import android.view.View;

import com.brivovo.business.region.ClickThrottle;

/**
 * 关闭弹出框并请求"退货"的按钮点击事件。
 */
final class OrderDetailRefundOrderClickListener implements View.OnClickListener
{
    final OrderDetailActivity activity;

    OrderDetailRefundOrderClickListener(OrderDetailActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onClick(View v)
    {
        if (!ClickThrottle.isFastClick())
        {
            // The dialog is cancelled before execute(), so it is gone by the time the task's
            // onPreExecute shows the loading dialog.
            activity.dialog.cancel();
            new RefundOrderTask(activity).execute();
        }
    }
}
