/*
 * Closes the order list screen when the top back button is clicked, by finishing its
 * OrderListActivity.
 */
package com.brivovo.business.activity;

import android.view.View;

/**
 * 顶部返回按钮点击事件。
 */
final class OrderListBackClickListener implements View.OnClickListener
{
    final OrderListActivity activity;

    OrderListBackClickListener(OrderListActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onClick(View v)
    {
        activity.finish();
    }
}
