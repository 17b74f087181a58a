/*
 * Cancel button listener. It dismisses the dialog first, then runs the optional cancel callback,
 * so a null callback makes the button a plain close.
 */
package com.brivovo.business.dialog;

import android.app.Dialog;
import android.view.View;

final class CancelClickListener implements View.OnClickListener {
	final BaseDialog owner;

	private final Dialog dialog;
	private final CancelCallback cancelCallback;

	CancelClickListener(BaseDialog owner, Dialog dialog, CancelCallback cancelCallback) {
		this.owner = owner;
		this.dialog = dialog;
		this.cancelCallback = cancelCallback;
	}

	@Override
	public final void onClick(View v) {
		dialog.dismiss();
		if (cancelCallback != null) {
			cancelCallback.onCancel();
		}
	}
}
