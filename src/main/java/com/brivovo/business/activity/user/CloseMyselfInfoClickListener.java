/*
 * Click handler that finishes the held info activity directly, without going through the save
 * path.
 */
package com.brivovo.business.activity.user;

import android.view.View;

final class CloseMyselfInfoClickListener implements View.OnClickListener {

	private final MyselfInfoActivity activity;

	CloseMyselfInfoClickListener(MyselfInfoActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}
}
