/*
 * Opens ProductDetailActivity for the fragment's recommendProduct, passing its productId through
 * Integer.valueOf as the productId extra.
 */
package com.brivovo.business.activity.product;

import android.content.Intent;
import android.view.View;

final class ProductItemClickListener implements View.OnClickListener {
	final ProductFragment fragment;

	ProductItemClickListener(final ProductFragment productFragment) {
		this.fragment = productFragment;
	}

	public final void onClick(final View view) {
		Intent intent = new Intent(fragment.activity,
				ProductDetailActivity.class);
		// recommendProduct is read at tap time, so the product opened is whichever one the
		// fragment holds then.
		intent.putExtra("productId", Integer.valueOf(fragment.recommendProduct.productId));
		fragment.startActivity(intent);
	}
}
