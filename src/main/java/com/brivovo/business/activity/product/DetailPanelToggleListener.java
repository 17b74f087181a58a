/*
 * Expands or collapses the product description web view when its title is tapped. It swaps
 * blankView in its place and switches the title's right arrow between up and right.
 */
package com.brivovo.business.activity.product;

import android.view.View;

import com.brivovo.gongyifang.R;

final class DetailPanelToggleListener implements View.OnClickListener {
	final ProductDetailActivity activity;

	DetailPanelToggleListener(final ProductDetailActivity productDetailActivity) {
		activity = productDetailActivity;
	}

	public final void onClick(final View view) {
		// Only contentWebView's visibility decides the direction, and any state other than VISIBLE
		// counts as collapsed.
		if (activity.contentWebView.getVisibility() == View.VISIBLE) {
			activity.blankView.setVisibility(View.VISIBLE);
			activity.contentWebView.setVisibility(View.GONE);
			activity.desTitle.setCompoundDrawablesWithIntrinsicBounds(
					R.drawable.product_detail, 0, R.drawable.arrow_right, 0);
			return;
		}
		activity.blankView.setVisibility(View.GONE);
		activity.contentWebView.setVisibility(View.VISIBLE);
		activity.desTitle.setCompoundDrawablesWithIntrinsicBounds(
				R.drawable.product_detail, 0, R.drawable.arrow_up, 0);
		// Only expanding starts the background scroll burst. Collapsing just hides the web view.
		new Thread(new PanelScrollRunnable(this)).start();
	}
}
