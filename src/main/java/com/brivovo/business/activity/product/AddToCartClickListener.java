/*
 * Records the shopcart_add analytics event, then adds the product through
 * ProductDetailActivity.addToCart with mode 1, where PayClickListener passes 2.
 */
package com.brivovo.business.activity.product;

import android.view.View;

import com.umeng.analytics.MobclickAgent;

final class AddToCartClickListener implements View.OnClickListener {
	final ProductDetailActivity activity;

	AddToCartClickListener(final ProductDetailActivity productDetailActivity) {
		activity = productDetailActivity;
	}

	public final void onClick(final View view) {
		MobclickAgent.onEvent(activity.self, "shopcart_add");
		ProductDetailActivity.addToCart(activity, 1);
	}
}
