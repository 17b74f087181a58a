/*
 * Button in an order detail dialog that closes OrderDetailActivity.dialog and then opens the
 * comment screen through openComment, after ClickThrottle filtering.
 */
package com.brivovo.business.activity;

import android.view.View;

import com.brivovo.business.region.ClickThrottle;

/**
 * 关闭弹出框并打开评价的按钮点击事件。
 */
final class OrderDetailGoCommentClickListener implements View.OnClickListener
{
    /**
     * Both its dialog and its openComment are used on each accepted tap.
     */
    final OrderDetailActivity activity;

    OrderDetailGoCommentClickListener(OrderDetailActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onClick(View v)
    {
        if (!ClickThrottle.isFastClick())
        {
            // The dialog is cancelled first, and then the comment screen opens.
            activity.dialog.cancel();
            activity.openComment();
        }
    }
}
