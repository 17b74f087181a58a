/*
 * Opens OrderDetailActivity for the tapped order and waits for its result. Clicks that
 * ClickThrottle reports as too fast are ignored.
 */
package com.brivovo.business.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.brivovo.business.bean.OrderDetail;
import com.brivovo.business.region.ClickThrottle;

/**
 * 订单列表条目点击事件。
 */
final class OrderListItemClickListener implements AdapterView.OnItemClickListener
{
    final OrderListActivity activity;

    OrderListItemClickListener(OrderListActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id)
    {
        if (ClickThrottle.isFastClick())
        {
            return;
        }

        // Positions count the list header as 0. For example, tapping the first order (position 1)
        // reads orderItems index 0.
        OrderDetail selectedOrder = activity.orderItems.get(position - 1); // 第0位为列表头
        Intent intent = OrderDetailActivity.newIntent(activity.self, selectedOrder.orderNo);
        // Started with request code 2, so OrderListActivity receives whatever result the detail
        // screen sets when it closes.
        activity.startActivityForResult(intent, 2);
    }
}
