/*
 * Load-more handler for the consult list. When the activity reports more pages, it moves pageIndex
 * forward by one and asks the activity to reload; otherwise it does nothing.
 */
package com.brivovo.business.activity.product;

import com.brivovo.business.tools.OnLoadMoreListener;

final class ConsultLoadMoreListener implements OnLoadMoreListener {
    final ProductConsultListActivity activity;

    ConsultLoadMoreListener(ProductConsultListActivity activity) {
        super();
        this.activity = activity;
    }

    public final void onLoadMore() {
        if (activity.hasMore) {
            activity.pageIndex = 1 + activity.pageIndex;
            ProductConsultListActivity.reload(activity);
        }
    }
}
