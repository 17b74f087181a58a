/*
 * Click listener that finishes the comment list activity given to its constructor, closing that
 * screen on every tap, with no throttling.
 */
package com.brivovo.business.activity.product;

import android.view.View;
import android.view.View.OnClickListener;

final class ProductCommentListCloseListener implements OnClickListener {

	private final ProductCommentListActivity activity;
	
	ProductCommentListCloseListener(ProductCommentListActivity commentList) {
		activity = commentList;
	}
	
	@Override
	public void onClick(View v) {
		activity.finish();
	}
}
