/*
 * Leaves product detail for the cart. It records shopcart_pageshow, sets AppUtils.lastStatus to 1,
 * starts MainTabFragment, finishes this activity and broadcasts fromProductDetail.
 */
package com.brivovo.business.activity.product;

import android.content.Intent;
import android.view.View;

import com.brivovo.business.activity.MainTabFragment;
import com.brivovo.business.custom.AppUtils;
import com.umeng.analytics.MobclickAgent;

final class ShopCartClickListener implements View.OnClickListener {
	final ProductDetailActivity activity;

	ShopCartClickListener(final ProductDetailActivity productDetailActivity) {
		activity = productDetailActivity;
	}

	public final void onClick(final View view) {
		MobclickAgent.onEvent(activity.self,
				"shopcart_pageshow");
		AppUtils.lastStatus = 1;
		Intent intent = new Intent(activity.self,
				MainTabFragment.class);
		activity.startActivity(intent);
		activity.finish();
		activity.sendBroadcast(new Intent("fromProductDetail"));
	}
}
