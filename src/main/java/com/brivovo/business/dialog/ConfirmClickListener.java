/*
 * Confirm button listener. It dismisses the dialog before calling the optional confirm callback,
 * so the callback runs with this dialog already gone and can safely open another.
 */
package com.brivovo.business.dialog;

import android.app.Dialog;
import android.view.View;

final class ConfirmClickListener implements View.OnClickListener {
	final BaseDialog owner;

	private final ConfirmCallback confirmCallback;
	private final Dialog dialog;

	ConfirmClickListener(BaseDialog owner, Dialog dialog, ConfirmCallback confirmCallback) {
		this.owner = owner;
		this.dialog = dialog;
		this.confirmCallback = confirmCallback;
	}

	@Override
	public final void onClick(View v) {
		dialog.dismiss();
		if (confirmCallback != null) {
			confirmCallback.onConfirm();
		}
	}
}
