package com.brivovo.business.activity;

import android.view.View;

import com.brivovo.business.region.ClickThrottle;

/**
 * 弹出"取消订单"对话框的按钮点击事件。
 */
final class OrderDetailTertiaryClickListener implements View.OnClickListener
{
    final OrderDetailActivity activity;

    OrderDetailTertiaryClickListener(OrderDetailActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onClick(View v)
    {
        // This does the same as the primary listener: unless the click is throttled, it shows the
        // cancel-order dialog.
        if (!ClickThrottle.isFastClick())
        {
            activity.showCancelOrderDialog();
        }
    }
}
