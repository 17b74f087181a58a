package com.brivovo.business.activity.product;

import android.os.AsyncTask;
import android.os.Message;

import com.brivovo.business.custom.AppUtils;
import com.brivovo.business.custom.Logger;
import com.brivovo.business.region.AppDatabaseHelper;

/**
 * Like RefreshAdTask, but it only reads stored ads and never writes them.
 */
final class LoadAdTask extends
		AsyncTask {
	final ProductFragment fragment;

	private LoadAdTask(
			final ProductFragment productFragment) {
		this.fragment = productFragment;
	}

	LoadAdTask(
			final ProductFragment productFragment, byte paramByte) {
		this(productFragment);
	}

	protected final Object doInBackground(
			final Object[] params) {
		// With nothing stored, productList keeps whatever it already held.
		if (fragment.cartManager.hasProductAds())
			fragment.productList = fragment.cartManager
					.getProductAds();
		return null;
	}

	protected final void onPostExecute(
			final Object result) {
		// doInBackground always returns null, so str is always null.
		String str = (String) result;
		if ((fragment.productList != null)
				&& (fragment.productList.size() > 0)) {
			Logger.logDebug(fragment.TAG, "refresh 获取广告图片");
			fragment.bannerIndicator
					.setRoundCount(fragment.productList.size());
			fragment.hotProductHandler.sendMessage(fragment.hotProductHandler
					.obtainMessage());
			fragment.selectIndexHandler.sendMessage(new Message());
		}
		super.onPostExecute(str);
		AppUtils.dismissLoading();
	}

	protected final void onPreExecute() {
		super.onPreExecute();
		// cartManager must be set here, before doInBackground reads it.
		fragment.cartManager = new AppDatabaseHelper(
				fragment.activity);
	}
}
