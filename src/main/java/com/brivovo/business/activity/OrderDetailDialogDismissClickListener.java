/*
 * Cancels OrderDetailActivity's current dialog when the dismiss button is clicked. Clicks that
 * ClickThrottle reports as too fast are dropped, and activity.dialog must be set beforehand.
 */
package com.brivovo.business.activity;

import android.view.View;

import com.brivovo.business.region.ClickThrottle;

/**
 * 关闭弹出框的按钮点击事件。
 */
final class OrderDetailDialogDismissClickListener implements View.OnClickListener
{
    final OrderDetailActivity activity;

    OrderDetailDialogDismissClickListener(OrderDetailActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onClick(View v)
    {
        if (!ClickThrottle.isFastClick())
        {
            activity.dialog.cancel();
        }
    }
}
