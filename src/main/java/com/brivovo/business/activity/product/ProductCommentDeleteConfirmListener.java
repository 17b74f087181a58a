/*
 * Confirm button of the delete-comment dialog in ProductCommentListActivity. It closes
 * activity.dialog and runs DeleteCommentTask with the comment id it was built with.
 */
package com.brivovo.business.activity.product;

import android.view.View;
import android.view.View.OnClickListener;

final class ProductCommentDeleteConfirmListener implements OnClickListener {

	private final ProductCommentListActivity activity;
	/**
	 * One listener per comment, with the id fixed for its whole lifetime.
	 */
	private final String commentId;

	ProductCommentDeleteConfirmListener(ProductCommentListActivity activity,
			String commentId) {
		this.activity = activity;
		this.commentId = commentId;
	}
	
	@Override
	public void onClick(View v) {
		// The dialog is closed first. The task then runs with the comment id captured when this
		// listener was made.
		activity.dialog.cancel();
		new DeleteCommentTask(activity).execute(commentId);
	}
}
