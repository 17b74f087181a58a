/*
 * Click handler that closes the push message activity by calling finish on the instance given to
 * its constructor.
 */
package com.brivovo.business.activity.user;

import android.view.View;

final class ClosePushMessageClickListener implements View.OnClickListener {

	private final PushMessageActivity activity;

	ClosePushMessageClickListener(PushMessageActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}
}
