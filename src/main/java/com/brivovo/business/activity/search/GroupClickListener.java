package com.brivovo.business.activity.search;

import android.content.Intent;
import android.view.View;
import android.widget.ExpandableListView;

import com.brivovo.business.activity.product.ProductListViewActivity;

/**
 * A group with no children opens the product list for that category (type 3). Groups with children
 * only expand.
 */
final class GroupClickListener implements ExpandableListView.OnGroupClickListener {
	final SearchFragment fragment;
	GroupClickListener(SearchFragment paramSearchFragment) {
		this.fragment = paramSearchFragment;
	}

	@Override
	public final boolean onGroupClick(ExpandableListView parent, View v,
			int groupPosition, long id) {
		if (fragment.adapter.getChildCount(groupPosition) == 0) {
			Intent localIntent = new Intent(fragment.activity, ProductListViewActivity.class);
			localIntent.putExtra("type", 3);
			localIntent.putExtra("sortType", 2);
			localIntent.putExtra("title", fragment.adapter.getGroupTitle(groupPosition));
			localIntent.putExtra("class1_id", ""+fragment.adapter.getGroupCode(groupPosition));
			localIntent.putExtra("title", fragment.adapter.getGroupTitle(groupPosition));
			fragment.startActivity(localIntent);
		}
		// Returning false leaves the list's default expand and collapse handling in place, even
		// after launching.
		return false;
	}
		 
}
