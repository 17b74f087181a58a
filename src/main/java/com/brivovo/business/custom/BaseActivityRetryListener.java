package com.brivovo.business.custom;

import com.brivovo.business.dialog.CancelCallback;

final class BaseActivityRetryListener implements CancelCallback {
	
	final BaseActivity activity;
	
	BaseActivityRetryListener(final BaseActivity activity) {
		this.activity=activity;
	}

	/**
	 * The activity's voidCallback must be set before a retry arrives.
	 */
	@Override
	public final void onCancel() {
		activity.voidCallback.onDone();
	}
	
}
