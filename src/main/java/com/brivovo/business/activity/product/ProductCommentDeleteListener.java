/*
 * Handles a row's delete button. The adapter tags the button with the comment id, which is passed
 * as a string to the list activity's delete dialog, unless the click is throttled.
 */
package com.brivovo.business.activity.product;

import android.view.View;
import android.view.View.OnClickListener;

import com.brivovo.business.region.ClickThrottle;

final class ProductCommentDeleteListener implements OnClickListener {

	final ProductCommentListAdapter adapter;
	
	ProductCommentDeleteListener(ProductCommentListAdapter commentListAdapter) {
		adapter = commentListAdapter;
	}

	@Override
	public void onClick(View v) {
		if (!ClickThrottle.isFastClick()) {
			// "" + tag turns a null tag into the text "null".
			ProductCommentListActivity.showDeleteDialog(adapter.activity, "" + v.getTag());
		}
	}
}
