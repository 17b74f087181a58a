/*
 * Confirm button of the cancel-order dialog. Unless the tap is throttled, it cancels the dialog
 * stored in activity.dialog and then starts a CancelOrderTask for the same activity.
 */
package com.brivovo.business.activity;

import android.view.View;

import com.brivovo.business.region.ClickThrottle;

final class ConfirmCancelOrderListener implements View.OnClickListener {
	final OrderDetailActivity activity;
	
	ConfirmCancelOrderListener(OrderDetailActivity activity){
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		if (ClickThrottle.isFastClick()) {
			return;
		}
		// This is the dialog that showCancelOrderDialog stored just before attaching this
		// listener.
		activity.dialog.cancel();
		new CancelOrderTask(activity).execute(new String[0]);
	}
}
