/*
 * Closes the product list screen when the back view is tapped, by finishing
 * ProductListViewActivity.
 */
package com.brivovo.business.activity.product;

import android.view.View;

final class BackClickListener implements View.OnClickListener {
	final ProductListViewActivity activity;

	BackClickListener(final ProductListViewActivity activity) {
		this.activity = activity;
	}

	public final void onClick(final View view) {
		activity.finish();
	}
}
