/*
 * Opens the first phone-binding screen from account safety for a result with request code 2, with
 * the extra fromMyselfFragment set to "yes".
 */
package com.brivovo.business.activity.user;

import android.content.Intent;
import android.view.View;

final class OpenBindPhoneClickListener implements View.OnClickListener {

	private final AccountSafeActivity activity;

	OpenBindPhoneClickListener(AccountSafeActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		Intent i = new Intent(activity.activity, BindPhone1.class);
		i.putExtra("fromMyselfFragment", "yes");
		activity.startActivityForResult(i, 2);
	}
}
