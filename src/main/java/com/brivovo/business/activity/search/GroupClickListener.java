/*
 * Opens the product list for a top-level category that has no subcategories, using type 3, sort
 * type 2 and the group code as class1_id.
 */
package com.brivovo.business.activity.search;

import android.content.Intent;
import android.view.View;
import android.widget.ExpandableListView;

import com.brivovo.business.activity.product.ProductListViewActivity;

final class GroupClickListener implements ExpandableListView.OnGroupClickListener {
	final SearchFragment fragment;
	GroupClickListener(SearchFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public final boolean onGroupClick(ExpandableListView parent, View v,
			int groupPosition, long id) {
		// Only childless groups start an activity; a group with children is left to expand, and
		// its children are handled by ChildClickListener.
		if (fragment.adapter.getChildCount(groupPosition) == 0) {
			Intent intent = new Intent(fragment.activity, ProductListViewActivity.class);
			intent.putExtra("type", 3);
			intent.putExtra("sortType", 2);
			intent.putExtra("title", fragment.adapter.getGroupTitle(groupPosition));
			intent.putExtra("class1_id", ""+fragment.adapter.getGroupCode(groupPosition));
			intent.putExtra("title", fragment.adapter.getGroupTitle(groupPosition));
			fragment.startActivity(intent);
		}
		// Returning false keeps the list's default expand and collapse handling, even after an
		// activity has been started.
		return false;
	}
		 
}
