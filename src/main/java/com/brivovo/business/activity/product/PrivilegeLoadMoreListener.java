/*
 * Load-more callback for PrivilegeActivity that pages the list chosen by the privilege radio:
 * loadPrivilegeList when the radio is checked, loadTuanList otherwise.
 */
package com.brivovo.business.activity.product;

import com.brivovo.business.tools.OnLoadMoreListener;

final class PrivilegeLoadMoreListener implements OnLoadMoreListener {
	final PrivilegeActivity activity;

	PrivilegeLoadMoreListener(final PrivilegeActivity activity) {
		this.activity = activity;
	}

	/**
	 * Loads only while hasMore is set. The page is bumped first, and the checked radio picks which
	 * list is fetched.
	 */
	public final void onLoadMore() {
		if (activity.hasMore) {
			// Both lists share one pageIndex.
			activity.pageIndex++;
			if (activity.privilegeRadio.isChecked()) {
				PrivilegeActivity.loadPrivilegeList(activity);
				return;
			}
			PrivilegeActivity.loadTuanList(activity);
		}
	}
}
