/*
 * Starts the registration screen from login for a result with request code 1, which keeps it apart
 * from code 2, used for password recovery.
 */
package com.brivovo.business.activity.user;

import android.content.Intent;
import android.view.View;

final class OpenRegistClickListener implements View.OnClickListener {

	private final LoginActivity activity;

	OpenRegistClickListener(LoginActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		Intent i = new Intent(activity, RegistActivity.class);
		activity.startActivityForResult(i, 1);
	}

}
