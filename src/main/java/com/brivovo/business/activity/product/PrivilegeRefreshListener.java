package com.brivovo.business.activity.product;

import com.brivovo.business.custom.Logger;
import com.brivovo.business.tools.OnPullRefreshListener;

final class PrivilegeRefreshListener implements OnPullRefreshListener {

	private final PrivilegeActivity activity;

	PrivilegeRefreshListener(PrivilegeActivity privilege) {
		activity = privilege;
	}

	@Override
	public void onRefresh() {
		Logger.logVerbose(PrivilegeActivity.TAG, "onRefresh");
		// The list is marked as refreshing, more data is expected again, and paging restarts at 1 before reloading whichever tab is
		// checked.
		PrivilegeActivity.markRefreshing(activity);
		PrivilegeActivity.resetHasMore(activity);
		activity.pageIndex = 1;
		if (activity.privilegeRadio.isChecked()) {
			PrivilegeActivity.loadPrivilegeList(activity);
		} else {
			PrivilegeActivity.loadTuanList(activity);
		}
	}
}
