/*
 * Saves a non-empty category list from the server into the local database and shows it.
 * onPreExecute first creates the database helper on the UI thread. doInBackground writes
 * fragment.loadedGroups, rereads the first-level classes so the shown list comes from the
 * database, and appends them to fragment.groups. onPostExecute then binds a new adapter and the
 * expand listener and dismisses the loading indicator.
 */
package com.brivovo.business.activity.search;

import android.os.AsyncTask;

import com.brivovo.business.adapter.CategoryExpandableAdapter;
import com.brivovo.business.custom.AppUtils;
import com.brivovo.business.region.AppDatabaseHelper;

final class SyncSearchTask extends AsyncTask {
	final SearchFragment fragment;
	
	@Override
	protected final Object doInBackground(Object[] params) {
		fragment.dbHelper.saveProductClasses(fragment.loadedGroups);
		// If the database reports no first-level classes after the save, the server list itself is
		// what gets appended.
		if(fragment.dbHelper.hasFirstClasses()) fragment.loadedGroups=fragment.dbHelper.getFirstClasses();
		fragment.groups.addAll(fragment.loadedGroups);	
		return null;
	}

	@Override
	protected final void onPostExecute(Object result) {
		super.onPostExecute(result);
		
		fragment.adapter = new CategoryExpandableAdapter(fragment.activity,fragment.groups);
		fragment.expandableListView.setAdapter(fragment.adapter);
		fragment.expandableListView.setOnGroupExpandListener(new GroupExpandListener(fragment));
		AppUtils.dismissLoading();
	}

	@Override
	protected final void onPreExecute() {
		fragment.dbHelper = new AppDatabaseHelper(fragment.activity);
		super.onPreExecute();
	} 
	SyncSearchTask(SearchFragment fragment) {
		super();
		this.fragment = fragment;
	}

}
