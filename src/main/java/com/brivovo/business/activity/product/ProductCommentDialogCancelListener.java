/*
 * Cancels the dialog held by the comment list activity whenever the bound view is clicked, with no
 * click throttling.
 */
package com.brivovo.business.activity.product;

import android.view.View;
import android.view.View.OnClickListener;

final class ProductCommentDialogCancelListener implements OnClickListener {

	private final ProductCommentListActivity activity;
	
	ProductCommentDialogCancelListener(ProductCommentListActivity commentList) {
		activity = commentList;
	}
	
	@Override
	public void onClick(View v) {
		activity.dialog.cancel();
	}
}
