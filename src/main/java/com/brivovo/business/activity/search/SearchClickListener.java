/*
 * Starts a keyword search from the search button. The trimmed text of the search field goes to
 * ProductListViewActivity with type 0 and sort type 2; blank input shows a short toast instead.
 */
package com.brivovo.business.activity.search;

import android.content.Intent;
import android.view.View;

import com.brivovo.business.activity.product.ProductListViewActivity;
import com.brivovo.business.custom.AppUtils;

final class SearchClickListener implements View.OnClickListener {

	final SearchFragment fragment;
	SearchClickListener(SearchFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public final void onClick(View v) {
		// Because of the trim, input made only of spaces counts as empty and never starts a
		// search.
		String keyword = fragment.searchEditText.getText().toString().trim();
		if ((null == keyword) || ("".equals(keyword))) {
			AppUtils.showShortToast(fragment.activity, "请输入搜索关键字");
		} else {
			Intent intent = new Intent(fragment.activity, ProductListViewActivity.class);
			intent.putExtra("type", 0);
			intent.putExtra("keyword", keyword);
			intent.putExtra("sortType", 2);
			fragment.startActivity(intent);
		}
	}
	 
}
