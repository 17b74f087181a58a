package com.brivovo.business.activity.product;

import android.os.AsyncTask;
import android.os.Message;

import com.brivovo.business.custom.AppUtils;
import com.brivovo.business.custom.Logger;
import com.brivovo.business.region.AppDatabaseHelper;

/**
 * Caches the current ads in the database and reloads them from there. On the UI thread it hands a
 * non-empty list to the banner handlers.
 */
final class RefreshAdTask extends AsyncTask {
	final ProductFragment fragment;

	private RefreshAdTask(final ProductFragment productFragment) {
		this.fragment = productFragment;
	}

	/**
	 * The byte argument is unused.
	 */
	RefreshAdTask(final ProductFragment productFragment, byte paramByte) {
		this(productFragment);
	}

	protected final Object doInBackground(final Object[] params) {
		if ((fragment.productList != null)
				&& (fragment.productList.size() > 0))
			fragment.cartManager.saveProductAds(fragment.productList);
		if (fragment.cartManager.hasProductAds()) {
			// Whenever any ads are stored, productList is replaced by the stored copy.
			fragment.productList = fragment.cartManager
					.getProductAds();
		}
		return null;
	}

	protected final void onPostExecute(final Object result) {
		// doInBackground always returns null, so str is always null.
		String str = (String) result;
		Logger.logDebug(fragment.TAG, "refresh 获取广告图片");
		if ((fragment.productList != null)
				&& (fragment.productList.size() > 0)) {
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
		// cartManager is created here on the UI thread, before doInBackground uses it.
		fragment.cartManager = new AppDatabaseHelper(
				fragment.activity);
		super.onPreExecute();
	}
}
