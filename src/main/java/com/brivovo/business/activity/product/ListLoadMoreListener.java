/*
 * Load-more callback for ProductListViewActivity. It first restores the initial list after a
 * search when needed, then requests the next page if the activity reports more, working through
 * the activity's shared paging, type and sort fields.
 */
package com.brivovo.business.activity.product;

import com.brivovo.business.tools.OnLoadMoreListener;

final class ListLoadMoreListener implements OnLoadMoreListener {
	final ProductListViewActivity activity;

	ListLoadMoreListener(final ProductListViewActivity activity) {
		this.activity = activity;
	}

	public final void onLoadMore() {
		// Leaving a search for the type 2 / sort 9 default list restores it without a keyword, at
		// the page SearchClickListener saved.
		if ((activity.isDefaultList) && (activity.type != 2)
				&& (activity.initialType == 2)
				&& (activity.initialSortType == 9)) {
			// Clearing the search box matters because the sort listeners read it and would
			// otherwise pick the old keyword back up.
			activity.searchEditText.setText(null);
			activity.keyword = null;
			activity.type = activity.initialType;
			activity.sortType = activity.initialSortType;
			activity.pageIndex = activity.initialPage;
		}
		// Loads the following page, so a restored page 3 fetches page 4.
		if (activity.hasMore) {
			activity.pageIndex = (1 + activity.pageIndex);
			activity.requestProducts();
		}
	}
}
