/*
 * Loads the stored product ads from the local database into the fragment's adList off the UI
 * thread. Back on the UI thread it sizes the banner indicator, posts the message that builds the
 * banner pages, and posts a message to bannerListenerHandler.
 */
package com.brivovo.business.activity.product;

import android.os.AsyncTask;
import android.os.Message;

import com.brivovo.business.custom.AppUtils;
import com.brivovo.business.custom.Logger;
import com.brivovo.business.region.AppDatabaseHelper;

final class LoadAdTask extends
		AsyncTask {
	final ProductFragment fragment;

	LoadAdTask(
			final ProductFragment productFragment) {
		this.fragment = productFragment;
	}

	protected final Object doInBackground(
			final Object[] params) {
		// With nothing stored, adList keeps whatever it already held.
		if (fragment.databaseHelper.hasProductAds())
			fragment.adList = fragment.databaseHelper
					.getProductAds();
		return null;
	}

	protected final void onPostExecute(
			final Object result) {
		// With no ads, no banner is built, but the loading indicator is still dismissed below.
		if ((fragment.adList != null)
				&& (fragment.adList.size() > 0)) {
			Logger.logDebug(fragment.TAG, "refresh 获取广告图片");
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
		super.onPreExecute();
		// databaseHelper must be set here, before doInBackground reads it.
		fragment.databaseHelper = new AppDatabaseHelper(
				fragment.activity);
	}
}
