/*
 * Price sort button for ProductListViewActivity. It steps sortType, resets paging and takes the
 * trimmed search text as the keyword, sets type and categories from that keyword, then marks the
 * list for clearing, shows loading and requests products.
 */
package com.brivovo.business.activity.product;

import android.view.View;

import com.brivovo.business.custom.AppUtils;

final class PriceSortClickListener implements View.OnClickListener {
	final ProductListViewActivity activity;

	PriceSortClickListener(final ProductListViewActivity activity) {
		this.activity = activity;
	}

	public final void onClick(final View view) {
		// Sort types 2, 9, 6 and 5 go to 0, while 0 and 1 swap. So taps run 2 → 0 → 1 → 0. Other
		// values are unchanged.
		if ((activity.sortType == 2) || (activity.sortType == 9)
				|| (activity.sortType == 6) || (activity.sortType == 5)) {
			activity.sortType = 0;
		} else {
			if (activity.sortType == 0)
				activity.sortType = (1 + activity.sortType);
			else if (activity.sortType == 1)
				activity.sortType = (-1 + activity.sortType);
		}

		// A sort change restarts at page 1, so a later load-more asks for page 2.
		activity.pageIndex = 1;
		activity.keyword = activity.searchEditText.getText().toString()
				.trim();
		// With no keyword, the initial type and categories return. With a keyword, the search
		// spans all categories.
		if ((activity.keyword == null) || ("".equals(activity.keyword))) {
			activity.type = activity.initialType;
			activity.class1Id = activity.initialClass1Id;
			activity.class2Id = activity.initialClass2Id;
		} else {
			activity.type = 0;
			activity.class1Id = null;
			activity.class2Id = null;
		}

		// This is called before requestProducts, so the mark is in place when the request starts.
		ProductListViewActivity.markClearAfterPriceSort(activity);
		AppUtils.displayLoading(activity.self);
		activity.requestProducts();
	}
}
