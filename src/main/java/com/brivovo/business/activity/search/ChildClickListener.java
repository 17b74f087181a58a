package com.brivovo.business.activity.search;

import android.content.Intent;
import android.view.View;
import android.widget.ExpandableListView;

import com.brivovo.business.activity.product.ProductListViewActivity;

/**
 * Opens the product list filtered by both the group code (class1_id) and the child code
 * (class2_id). Both are sent as strings.
 */
final class ChildClickListener implements ExpandableListView.OnChildClickListener {

	final SearchFragment fragment;
	ChildClickListener(SearchFragment paramSearchFragment) {
		this.fragment = paramSearchFragment;
	}

	@Override
	public final boolean onChildClick(ExpandableListView parent, View v,
			int groupPosition, int childPosition, long id)  {
		Intent localIntent = new Intent(fragment.activity, ProductListViewActivity.class);
		localIntent.putExtra("type", 3);
		localIntent.putExtra("sortType", 2);
		localIntent.putExtra("title", fragment.adapter.getGroupTitle(groupPosition));
		localIntent.putExtra("class1_id", ""+fragment.adapter.getGroupCode(groupPosition));
		localIntent.putExtra("class2_id", ""+fragment.adapter.getChildCode(groupPosition, childPosition));
		// putExtra replaces the group title put above, so the opened screen is titled with the
		// child name.
		localIntent.putExtra("title", fragment.adapter.getChildName(groupPosition, childPosition));
		// Started for a result with request code 1, unlike the group click, which uses plain
		// startActivity.
		fragment.startActivityForResult(localIntent, 1);
		return false;
		
	}

}
