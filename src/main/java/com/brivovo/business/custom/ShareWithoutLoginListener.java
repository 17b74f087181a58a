/*
 * Cancel action of the prompt shown before sharing. It holds the BaseActivity whose voidCallback
 * it calls, and it throws NullPointerException if that field is still null.
 */
package com.brivovo.business.custom;

import com.brivovo.business.dialog.CancelCallback;

final class ShareWithoutLoginListener implements CancelCallback {
	
	final BaseActivity activity;
	
	ShareWithoutLoginListener(final BaseActivity activity) {
		this.activity=activity;
	}

	/**
	 * Shares without a login: runs the activity's voidCallback, which must be set by then.
	 */
	@Override
	public final void onCancel() {
		activity.voidCallback.onDone();
	}
	
}
