package com.brivovo.business.activity;

import com.brivovo.business.tools.OnLoadMoreListener;

/**
 * 列表加载更多时的回调。
 */
final class OrderListLoadMoreListener implements OnLoadMoreListener
{
    final OrderListActivity activity;

    OrderListLoadMoreListener(OrderListActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onLoadMore()
    {
        // 如果当前加载得出还有更多数据未加载，则执行加载更多的逻辑。
        if (activity.hasMore)
        {
            // The page index is advanced before loadOrders runs; when hasMore is false,
            // neither step happens.
            activity.pageIndex++;
            activity.loadOrders();
        }
    }
}
