/*
 * On a load-more request, advances the page index and loads that page, but only while hasMore is
 * set; otherwise the request is ignored.
 */
package com.brivovo.business.activity.user;

import com.brivovo.business.tools.OnLoadMoreListener;

final class LoadMoreListener implements OnLoadMoreListener {
    final LeaveMessageActivity activity;
    
    LoadMoreListener(LeaveMessageActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onLoadMore() {
        if (activity.hasMore) {
            ++activity.pageIndex;
            activity.loadPage("" + activity.pageIndex);
        }
    }
}
