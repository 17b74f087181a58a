/*
 * Records the shopcart_pay analytics event, then calls ProductDetailActivity.addToCart with mode
 * 2, where AddToCartClickListener passes 1.
 */
package com.brivovo.business.activity.product;

import android.view.View;

import com.umeng.analytics.MobclickAgent;

final class PayClickListener implements View.OnClickListener {
	final ProductDetailActivity activity;

	PayClickListener(final ProductDetailActivity productDetailActivity) {
		activity = productDetailActivity;
	}

	public final void onClick(final View view) {
		MobclickAgent.onEvent(activity.self, "shopcart_pay");
		ProductDetailActivity.addToCart(activity, 2);
	}
}
