/*
 * Runs on the UI thread for ProgressDialogHelper.dismiss. The null check lets dismiss be called
 * before show has ever created a dialog.
 */
package com.brivovo.business.adapter;

/**
 * Dismisses the helper's progress dialog if it is showing.
 */
final class DismissProgressRunnable implements Runnable {
	final ProgressDialogHelper helper;

	DismissProgressRunnable(ProgressDialogHelper helper) {
		this.helper = helper;
	}

	@Override
	public final void run() {
		if (helper.progressDialog != null && helper.progressDialog.isShowing()) {
			helper.progressDialog.dismiss();
		}
	}
}
