/*
 * Sales sort button for ProductListViewActivity. It sets sortType 2 and reloads from page 1, takes
 * the trimmed search text as the keyword and chooses type and categories from it, then marks the
 * list, shows loading and requests products.
 */
package com.brivovo.business.activity.product;

import android.view.View;

import com.brivovo.business.custom.AppUtils;

final class SalesSortClickListener implements View.OnClickListener {
	final ProductListViewActivity activity;

	SalesSortClickListener(final ProductListViewActivity activity) {
		this.activity = activity;
	}

	public final void onClick(final View view) {
		// When sortType is already 2, the tap does nothing.
		if (activity.sortType == 2)
			return;
		// Unlike the price sort, this always moves to sort type 2 instead of cycling.
		activity.pageIndex = 1;
		activity.sortType = 2;
		activity.keyword = activity.searchEditText.getText()
				.toString().trim();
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
		ProductListViewActivity.markClearAfterSalesSort(activity);
		AppUtils.displayLoading(activity.self);
		activity.requestProducts();
	}
}
