/*
 * On pull-to-refresh, logs the event, marks the list as refreshing, re-enables paging and reloads
 * from page 1. Later load-more requests then continue from page 2.
 */
package com.brivovo.business.activity.user;

import com.brivovo.business.custom.Logger;
import com.brivovo.business.tools.OnPullRefreshListener;

final class RefreshListener implements OnPullRefreshListener {
    final LeaveMessageActivity activity;
    
    RefreshListener(LeaveMessageActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onRefresh() {
        Logger.logVerbose(LeaveMessageActivity.TAG, "onRefresh");
        activity.refreshing = true;
        activity.hasMore = true;
        activity.pageIndex = 1;
        activity.loadPage("" + activity.pageIndex);
    }
}
