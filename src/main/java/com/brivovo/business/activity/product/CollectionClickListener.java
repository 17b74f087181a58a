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

	public final void onClick(final View paramView) {
		// Taps before dataLoaded is set are ignored.
		if (!activity.dataLoaded)
			return;
		// With no signed-in user, the login screen opens with request code 3 and no request is
		// sent.
		if (AppUtils.currentUser == null) {
			Intent localIntent = new Intent(activity.self,
					LoginActivity.class);
			activity.startActivityForResult(localIntent, 3);
			return;
		}
		String str = null;
		// The collected flag picks delete or add. It only flips when the matching callback sees a
		// success response.
		if (activity.collected == true) {
			str = UrlBuilder.buildUrl("Ecom_deleteCollection", "uid",
					AppUtils.currentUser.userId, "productId",
					String.valueOf(activity.productId));
			HttpRequest localHttpRequest = new HttpRequest();
			localHttpRequest.execute(str, new CancelCollectionCallback(this));
			return;
		}
		str = UrlBuilder.buildUrl("Ecom_addCollection", "uid",
				AppUtils.currentUser.userId, "productId",
				String.valueOf(activity.productId));
		HttpRequest localHttpRequest = new HttpRequest();
		localHttpRequest.execute(str, new AddCollectionCallback(this));
	}
}
