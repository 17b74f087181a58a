/*
 * Dismisses PayoffReturnActivity.dialog and does nothing else, so no request is sent and the
 * screen stays open.
 */
package com.brivovo.business.activity.pay;

import android.view.View;

/**
 * Closes the refund confirmation dialog without submitting.
 */
final class ReturnCancelListener implements View.OnClickListener {
	final PayoffReturnActivity activity;

	ReturnCancelListener(PayoffReturnActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		activity.dialog.dismiss();
	}
}
