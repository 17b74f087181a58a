/*
 * Finishes the verification-code screen passed in at construction when its close button is tapped.
 */
package com.brivovo.business.activity.user;

import android.view.View;

// 关闭按钮
final class CloseClickListener implements View.OnClickListener {
	final GetBackPassword2 activity;

	CloseClickListener(GetBackPassword2 activity) {
		super();
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		activity.finish();
	}
}
