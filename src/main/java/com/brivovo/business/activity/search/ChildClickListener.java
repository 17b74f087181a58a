/*
 * Opens the product list for a tapped subcategory. A child click builds an intent from the
 * adapter's group and child codes and starts ProductListViewActivity for a result with request
 * code 1.
 */
package com.brivovo.business.activity.search;

import android.content.Intent;
import android.view.View;
import android.widget.ExpandableListView;

import com.brivovo.business.activity.product.ProductListViewActivity;

final class ChildClickListener implements ExpandableListView.OnChildClickListener {

	final SearchFragment fragment;
	ChildClickListener(SearchFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public final boolean onChildClick(ExpandableListView parent, View v,
			int groupPosition, int childPosition, long id)  {
		Intent intent = new Intent(fragment.activity, ProductListViewActivity.class);
		intent.putExtra("type", 3);
		intent.putExtra("sortType", 2);
		intent.putExtra("title", fragment.adapter.getGroupTitle(groupPosition));
		intent.putExtra("class1_id", ""+fragment.adapter.getGroupCode(groupPosition));
		intent.putExtra("class2_id", ""+fragment.adapter.getChildCode(groupPosition, childPosition));
		// Putting "title" a second time replaces the group title set above, so the launched list
		// gets the child's name.
		intent.putExtra("title", fragment.adapter.getChildName(groupPosition, childPosition));
		fragment.startActivityForResult(intent, 1);
		// Returning false tells ExpandableListView that this listener did not consume the click.
		return false;
		
	}

}
