/*
 * Starts product detail for a tapped tag item, taking the product id from the view's tag, which
 * has to be an Integer for the cast to pass.
 */
package com.brivovo.business.activity.product;

import android.content.Intent;
import android.view.View;

final class ProductTagItemClickListener implements View.OnClickListener {
	final ProductFragment fragment;

	ProductTagItemClickListener(final ProductFragment productFragment) {
		this.fragment = productFragment;
	}

	public final void onClick(final View view) {
		Intent intent = new Intent(fragment.activity,
				ProductDetailActivity.class);
		intent.putExtra("productId", (Integer) view.getTag());
		fragment.startActivity(intent);
	}
}
