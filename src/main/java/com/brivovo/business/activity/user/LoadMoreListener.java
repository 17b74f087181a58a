package com.brivovo.business.activity.user;

import com.brivovo.business.tools.OnDismissListener;

final class LoadMoreListener implements OnDismissListener {
    final LeaveMessageActivity activity;
    
    LoadMoreListener(LeaveMessageActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onDismiss() {
        if (activity.hasMore) {
            ++activity.pageIndex;
            activity.loadPage("" + activity.pageIndex);
        }
    }
}
