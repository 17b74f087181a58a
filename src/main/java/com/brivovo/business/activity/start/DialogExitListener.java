/*
 * Click handler that cancels the given dialog and, only when the welcome activity's forceUpgrade
 * flag is set, also logs the user out and finishes that activity.
 */
package com.brivovo.business.activity.start;

import android.app.Dialog;
import android.view.View;

import com.brivovo.business.custom.AppUtils;

final class DialogExitListener implements View.OnClickListener {
	final WelcomeActivity activity;
	private final Dialog dialog;

	DialogExitListener(WelcomeActivity activity, Dialog dialog) {
		this.activity = activity;
		this.dialog = dialog;
	}

	@Override
	public final void onClick(View v) {
		this.dialog.cancel();
		if (activity.forceUpgrade) {
			AppUtils.logout(activity.self);
			activity.finish();
		}
	}
}
