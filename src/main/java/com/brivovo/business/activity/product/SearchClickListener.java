/*
 * Starts a keyword search from the list screen's search box. A blank keyword is rejected with a
 * toast. Otherwise it resets paging, sort and category filters and requests the first page of
 * results.
 */
package com.brivovo.business.activity.product;

import android.view.View;

import com.brivovo.business.custom.AppUtils;

final class SearchClickListener implements View.OnClickListener {
	final ProductListViewActivity activity;

	SearchClickListener(final ProductListViewActivity activity) {
		this.activity = activity;
	}

	public final void onClick(final View view) {
		// In the initial type 2 / sort 9 list, the current page is kept so ListLoadMoreListener can
		// return to it.
		if ((activity.initialType == 2) && (activity.initialSortType == 9))
			activity.initialPage = activity.pageIndex;
		activity.keyword = activity.searchEditText.getText().toString()
				.trim();
		// Whitespace-only input trims to "" and shows the toast, leaving all search state
		// unchanged except initialPage.
		if ((activity.keyword == null)
				|| ("".equals(activity.keyword))) {
			AppUtils.showShortToast(activity.self, "请输入搜索关键字");
			return;
		}
		ProductListViewActivity.markClearAfterSearch(activity);
		ProductListViewActivity.markDefaultList(activity);
		// Every search restarts at page 1 with sortType 2 and type 0, and drops any class1Id or
		// class2Id category filter.
		activity.pageIndex = 1;
		activity.sortType = 2;
		activity.type = 0;
		activity.class1Id = null;
		activity.class2Id = null;
		ProductListViewActivity.markDefaultList(activity);
		AppUtils.displayLoading(activity.self);
		activity.requestProducts();
	}
}
