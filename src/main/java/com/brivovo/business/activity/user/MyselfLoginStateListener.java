/*
 * Login listener for the profile fragment: a true result refreshes the logged-in view and a false
 * one switches to the not-logged-in view.
 */
package com.brivovo.business.activity.user;

import com.brivovo.business.custom.LoginListener;

final class MyselfLoginStateListener implements LoginListener {

	private final MyselfFragment fragment;

	MyselfLoginStateListener(MyselfFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onLoginResult(boolean result) {
		if (result) {
			fragment.refreshLoggedInView();
		} else {
			// 显示未登录界面
			fragment.showNotLoggedIn();
		}
	}
}
