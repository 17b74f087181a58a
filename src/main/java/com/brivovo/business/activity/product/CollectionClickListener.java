/*
 * Toggles the shown product in the user's collection by sending a delete or add request built by
 * UrlBuilder. CancelCollectionCallback or AddCollectionCallback then updates collected and the
 * button.
 */
package com.brivovo.business.activity.product;

import android.content.Intent;
import android.view.View;

import com.brivovo.business.activity.user.LoginActivity;
import com.brivovo.business.custom.AppUtils;
import com.brivovo.business.custom.HttpRequest;
import com.brivovo.business.service.UrlBuilder;

final class CollectionClickListener implements View.OnClickListener {
	final ProductDetailActivity activity;

	CollectionClickListener(final ProductDetailActivity productDetailActivity) {
		activity = productDetailActivity;
	}

	public final void onClick(final View view) {
		// Taps made before the product data has loaded are ignored.
		if (!activity.dataLoaded)
			return;
		if (AppUtils.currentUser == null) {
			Intent intent = new Intent(activity.self,
					LoginActivity.class);
			// Without a logged-in user, login opens with request code 3 and no request is sent.
			activity.startActivityForResult(intent, 3);
			return;
		}
		String url = null;
		if (activity.collected == true) {
			url = UrlBuilder.buildUrl("Ecom_deleteCollection", "uid",
					AppUtils.currentUser.userId, "productId",
					String.valueOf(activity.productId));
			new HttpRequest().execute(url, new CancelCollectionCallback(this));
			return;
		}
		url = UrlBuilder.buildUrl("Ecom_addCollection", "uid",
				AppUtils.currentUser.userId, "productId",
				String.valueOf(activity.productId));
		new HttpRequest().execute(url, new AddCollectionCallback(this));
	}
}
