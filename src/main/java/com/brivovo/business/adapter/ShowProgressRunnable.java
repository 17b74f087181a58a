/*
 * Posted by ProgressDialogHelper.show with the processing text already resolved, so this runnable
 * works only on the dialog itself.
 */
package com.brivovo.business.adapter;

import android.app.ProgressDialog;

/**
 * Shows the helper's progress dialog with the given message, creating it on first use.
 */
final class ShowProgressRunnable implements Runnable {
	final ProgressDialogHelper helper;
	private final CharSequence message;

	ShowProgressRunnable(ProgressDialogHelper helper, CharSequence message) {
		this.helper = helper;
		this.message = message;
	}

	@Override
	public final void run() {
		if (helper.progressDialog == null) {
			helper.progressDialog = new ProgressDialog(helper.activity);
		}
		helper.progressDialog.setMessage(message);
		// Not cancelable, so the back key does not close it and it stays until dismiss runs.
		helper.progressDialog.setCancelable(false);
		helper.progressDialog.show();
	}
}
