package com.brivovo.business.activity.product;

import com.brivovo.business.custom.Logger;
import com.brivovo.business.tools.OnCompleteListener;

final class PrivilegeRefreshListener implements OnCompleteListener {

	private final PrivilegeActivity activity;

	PrivilegeRefreshListener(PrivilegeActivity privilege) {
		activity = privilege;
	}

	@Override
	public void onComplete() {
		Logger.logVerbose(PrivilegeActivity.TAG, "onRefresh");
		// Data and search are cleared and paging restarts at 1 before reloading whichever tab is
		// checked.
		PrivilegeActivity.clearData(activity);
		PrivilegeActivity.clearSearch(activity);
		activity.pageIndex = 1;
		if (activity.privilegeRadio.isChecked()) {
			PrivilegeActivity.loadPrivileges(activity);
		} else {
			PrivilegeActivity.loadTuan(activity);
		}
	}
}
