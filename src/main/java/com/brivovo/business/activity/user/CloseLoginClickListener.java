/*
 * Click handler that finishes the login activity it was built with, closing that screen without
 * setting a result here.
 */
package com.brivovo.business.activity.user;

import android.view.View;

final class CloseLoginClickListener implements View.OnClickListener {

	private final LoginActivity activity;

	CloseLoginClickListener(LoginActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		// 关闭登录页面
		activity.finish();
	}
}
