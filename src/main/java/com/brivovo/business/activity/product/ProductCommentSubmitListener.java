/*
 * Confirms submission after the throttle check. It cancels the dialog, has the activity build its
 * commentArray, and then starts SubmitCommentTask, which reads that array, so the build must come
 * first.
 */
package com.brivovo.business.activity.product;

import android.view.View;
import android.view.View.OnClickListener;

import com.brivovo.business.region.ClickThrottle;

final class ProductCommentSubmitListener implements OnClickListener {

	private final ProductCommentActivity activity;
	
	ProductCommentSubmitListener(ProductCommentActivity comment) {
		activity = comment;
	}
	
	@Override
	public void onClick(View v) {
		if (!ClickThrottle.isFastClick()) {
			activity.dialog.cancel();
			ProductCommentActivity.buildCommentArray(activity);
			new SubmitCommentTask(activity).execute();
		}
	}
}
