/*
 * Keeps a product rating at one star or more. Any rating at or below 1, including exactly 1, is
 * set back to 1, and a toast says at least one star is required.
 */
package com.brivovo.business.activity.product;

import android.widget.RatingBar;
import android.widget.RatingBar.OnRatingBarChangeListener;

import com.brivovo.business.custom.AppUtils;

final class ProductRatingChangeListener implements OnRatingBarChangeListener {

	private final ProductCommentActivity activity;
	
	ProductRatingChangeListener(ProductCommentActivity comment) {
		activity = comment;
	}
	
	@Override
	public void onRatingChanged(RatingBar ratingBar, float rating,
			boolean fromUser) {
		if (rating <= 1) {
			ratingBar.setRating(1);
			AppUtils.showShortToast(activity, "商品评价至少一颗星");
		}
	}
}
