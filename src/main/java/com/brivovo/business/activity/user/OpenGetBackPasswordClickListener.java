/*
 * Starts the first password recovery screen from the login screen for a result with request code
 * 2, so its result comes back to the login activity.
 */
package com.brivovo.business.activity.user;

import android.content.Intent;
import android.view.View;

final class OpenGetBackPasswordClickListener implements View.OnClickListener {

	private final LoginActivity activity;

	OpenGetBackPasswordClickListener(LoginActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent(activity, GetBackPassword1.class);
		activity.startActivityForResult(intent, 2);

	}
}
