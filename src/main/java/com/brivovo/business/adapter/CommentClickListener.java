/*
 * Handles the second button of the dialog ConfirmTask shows after a confirmed receipt. It closes
 * that dialog and opens ProductCommentActivity for the order number captured at construction.
 */
package com.brivovo.business.adapter;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.brivovo.business.activity.product.ProductCommentActivity;
import com.brivovo.business.region.ClickThrottle;

final class CommentClickListener implements View.OnClickListener {

	private final String orderNo;
	final OrderListAdapter adapter;

	CommentClickListener(final OrderListAdapter adapter, final String orderNo) {

		this.adapter = adapter;
		this.orderNo = orderNo;
	}

	@Override
	public final void onClick(View view) {
		if (!ClickThrottle.isFastClick()) {
			adapter.dialog.cancel();
			// The adapter's context must be an Activity, because the next line casts it to start
			// the screen for a result with request code 2.
			Intent intent = ProductCommentActivity.newIntent(adapter.context, orderNo);
			((Activity) adapter.context).startActivityForResult(intent, 2);
		}
	}
}
