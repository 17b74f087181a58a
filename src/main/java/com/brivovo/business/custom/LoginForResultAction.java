/*
 * Confirm action for a login prompt: it opens LoginActivity for a result and marks the Intent with
 * loginType "checkLoginForResult".
 */
package com.brivovo.business.custom;

import android.content.Intent;

import com.brivovo.business.activity.user.LoginActivity;
import com.brivovo.business.dialog.ConfirmCallback;

/**
 * 打开登录页面，并等待返回登录结果
 */
final class LoginForResultAction implements ConfirmCallback {
	
	/**
	 * The activity that starts the login screen and so receives its result.
	 */
	final BaseActivity activity;
	
	LoginForResultAction(final BaseActivity activity) {
		this.activity=activity;
	}

	/**
	 * Request code 100 is what this activity's onActivityResult sees when the login screen
	 * returns. The application context is used only to name the target class.
	 */
	@Override
	public final void onConfirm() {
		final Intent it = new Intent();
		it.putExtra("loginType","checkLoginForResult");
		it.setClass(activity.getApplicationContext(),LoginActivity.class);
		activity.startActivityForResult(it,100);
	}
	
}
