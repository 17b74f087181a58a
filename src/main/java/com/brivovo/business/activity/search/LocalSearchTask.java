/*
 * Fills the category list from the local database in the background, both offline and when the
 * server returns no categories. onPreExecute creates the database helper on the UI thread before
 * doInBackground reads the first-level classes into fragment.loadedGroups. onPostExecute appends
 * them to fragment.groups, binds a new adapter and the expand listener, then dismisses the loading
 * indicator in every case.
 */
package com.brivovo.business.activity.search;

import android.os.AsyncTask;

import com.brivovo.business.adapter.CategoryExpandableAdapter;
import com.brivovo.business.custom.AppUtils;
import com.brivovo.business.region.AppDatabaseHelper;

final class LocalSearchTask extends AsyncTask {
	final SearchFragment fragment;

	@Override
	protected final Object doInBackground(Object[] params) {
		// When the database has no first-level classes, loadedGroups keeps its earlier value, so
		// onPostExecute may see null or the empty server list and bind nothing.
		if (fragment.dbHelper.hasFirstClasses()) {
			fragment.loadedGroups=fragment.dbHelper.getFirstClasses();
		}
		return null;
	}

	@Override
	protected final void onPostExecute(Object result) {
		super.onPostExecute(result);
		if(fragment.loadedGroups!=null&&fragment.loadedGroups.size()>0)
		{
			fragment.groups.addAll(fragment.loadedGroups);		
			fragment.adapter = new CategoryExpandableAdapter(fragment.activity,fragment.groups);
			fragment.expandableListView.setAdapter(fragment.adapter);
			fragment.expandableListView.setOnGroupExpandListener(new GroupExpandListener(fragment));
		}
		AppUtils.dismissLoading();
	}

	@Override
	protected final void onPreExecute() {
		fragment.dbHelper = new AppDatabaseHelper(fragment.activity);
		super.onPreExecute();
	}

	LocalSearchTask(SearchFragment fragment) {
		super();
		this.fragment = fragment;
	}

}
