package com.brivovo.business.activity.user;

import com.brivovo.business.custom.Logger;
import com.brivovo.business.tools.OnCompleteListener;

final class RefreshListener implements OnCompleteListener {
    final LeaveMessageActivity activity;
    
    RefreshListener(LeaveMessageActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onComplete() {
        Logger.logVerbose(LeaveMessageActivity.TAG, "onRefresh");
        activity.refreshing = true;
        activity.hasMore = true;
        activity.pageIndex = 1;
        activity.loadPage("" + activity.pageIndex);
    }
}
