package com.brivovo.business.activity.search;

import android.content.Intent;
import android.view.View;

import com.brivovo.business.activity.product.ProductListViewActivity;
import com.brivovo.business.custom.AppUtils;

final class SearchClickListener implements View.OnClickListener {

	final SearchFragment fragment;
	SearchClickListener(SearchFragment paramSearchFragment) {
		this.fragment = paramSearchFragment;
	}

	@Override
	public final void onClick(View v) {
		// trim makes input of only spaces count as empty, so it gets the prompt toast instead of a
		// search.
		String str = fragment.searchEditText.getText().toString().trim();
		if ((null == str) || ("".equals(str))) {
			AppUtils.showShortToast(fragment.activity, "请输入搜索关键字");
		} else {
			Intent localIntent = new Intent(fragment.activity, ProductListViewActivity.class);
			// Type 0 with a keyword is a text search, whereas the category clicks use type 3 with
			// class ids.
			localIntent.putExtra("type", 0);
			localIntent.putExtra("keyword", str);
			localIntent.putExtra("sortType", 2);
			fragment.startActivity(localIntent);
		}
	}
	 
}
