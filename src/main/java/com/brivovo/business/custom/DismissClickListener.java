/*
 * Cancels the given dialog on any click, with no further callback; DialogHelper uses it for the
 * share dialog's cancel button.
 */
package com.brivovo.business.custom;

import android.app.Dialog;
import android.view.View;

final class DismissClickListener implements View.OnClickListener {
	
	private final Dialog dialog;

	DismissClickListener(final Dialog dialog) {
		this.dialog=dialog;
	}

	@Override
	public final void onClick(View v) {
		dialog.cancel();
	}

}
