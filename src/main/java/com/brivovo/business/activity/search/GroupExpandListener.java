/*
 * Keeps at most one category group open: when a group expands, every other group index is
 * collapsed.
 */
package com.brivovo.business.activity.search;

import android.widget.ExpandableListView;

final class GroupExpandListener implements ExpandableListView.OnGroupExpandListener {

	final SearchFragment fragment;

	GroupExpandListener(SearchFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public final void onGroupExpand(int groupPosition) {
		// The index check skips the group that just expanded.
		for (int i = 0; i < fragment.adapter.getGroupCount(); i++)
			if (groupPosition != i)
				fragment.expandableListView.collapseGroup(i);
	}
}
