/*
 * Cancels the comment screen's dialog on click. A tap is ignored whenever
 * ClickThrottle.isFastClick returns true.
 */
package com.brivovo.business.activity.product;

import android.view.View;
import android.view.View.OnClickListener;

import com.brivovo.business.region.ClickThrottle;

final class ProductCommentCancelListener implements OnClickListener {

	private final ProductCommentActivity activity;
	
	ProductCommentCancelListener(ProductCommentActivity comment) {
		activity = comment;
	}

	@Override
	public void onClick(View v) {
		if (!ClickThrottle.isFastClick()) {
			activity.dialog.cancel();
		}
	}
}
