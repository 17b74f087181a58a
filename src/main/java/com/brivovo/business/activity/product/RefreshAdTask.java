/*
 * Saves the fragment's current adList to the local database in the background and then reloads
 * adList from that store. Back on the UI thread it rebuilds the banner the same way LoadAdTask
 * does.
 */
package com.brivovo.business.activity.product;

import android.os.AsyncTask;
import android.os.Message;

import com.brivovo.business.custom.AppUtils;
import com.brivovo.business.custom.Logger;
import com.brivovo.business.region.AppDatabaseHelper;

final class RefreshAdTask extends AsyncTask {
	final ProductFragment fragment;

	RefreshAdTask(final ProductFragment productFragment) {
		this.fragment = productFragment;
	}

	protected final Object doInBackground(final Object[] params) {
		// A null or empty adList is not saved, so an earlier stored set survives and is reloaded
		// below.
		if ((fragment.adList != null)
				&& (fragment.adList.size() > 0))
			fragment.databaseHelper.saveProductAds(fragment.adList);
		if (fragment.databaseHelper.hasProductAds()) {
			// Whenever any ads are stored, adList is replaced by the stored copy.
			fragment.adList = fragment.databaseHelper
					.getProductAds();
		}
		return null;
	}

	protected final void onPostExecute(final Object result) {
		// This debug line is logged even when there are no ads, while LoadAdTask logs only when
		// there are some.
		Logger.logDebug(fragment.TAG, "refresh 获取广告图片");
		if ((fragment.adList != null)
				&& (fragment.adList.size() > 0)) {
			fragment.bannerIndicator
					.setRoundCount(fragment.adList.size());
			fragment.adBannerHandler.sendMessage(fragment.adBannerHandler
					.obtainMessage());
			fragment.bannerListenerHandler.sendMessage(new Message());
		}
		super.onPostExecute(result);
		AppUtils.dismissLoading();
	}

	protected final void onPreExecute() {
		// databaseHelper is created here on the UI thread, before doInBackground uses it.
		fragment.databaseHelper = new AppDatabaseHelper(
				fragment.activity);
		super.onPreExecute();
	}
}
