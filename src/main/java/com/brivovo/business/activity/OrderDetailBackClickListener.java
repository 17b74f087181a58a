/*
 * Finishes OrderDetailActivity from the top back button, ignoring clicks that ClickThrottle
 * reports as too fast.
 */
package com.brivovo.business.activity;

import android.view.View;

import com.brivovo.business.region.ClickThrottle;

/**
 * 顶部返回按钮点击事件。
 */
final class OrderDetailBackClickListener implements View.OnClickListener
{
    final OrderDetailActivity activity;

    OrderDetailBackClickListener(OrderDetailActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onClick(View v)
    {
        // A too-fast repeat does nothing at all.
        if (!ClickThrottle.isFastClick())
        {
            activity.finish();
        }
    }
}
