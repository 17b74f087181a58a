/*
 * Every screen that extends this class shares one pending-action slot, voidCallback. performAction
 * and showShare fill it, and onActivityResult runs it when the login result comes back.
 */
package com.brivovo.business.custom;

import android.content.Intent;
import android.support.v4.app.FragmentActivity;
import android.widget.Button;

import com.brivovo.business.dialog.DialogFactoryImpl;

/**
 * Base of the app's screens. It holds the top bar's left button and runs actions that need a
 * login: when nobody is logged in, the login screen opens first, and the action runs once it
 * reports success (request code 100, result code 10).
 */
public class BaseActivity extends FragmentActivity {

	/** The top bar's left (back) button, found by each screen. */
	public Button leftButton;
	/** The action waiting for a login. */
	public VoidCallback voidCallback;

	/**
	 * Runs the action at once when logged in, otherwise asks for a login first.
	 */
	public void performAction(VoidCallback callback) {
		if (AppUtils.currentUser != null) {
			callback.onDone();
			return;
		}
		// Stored before the dialog opens so that onActivityResult can find it after the login
		// screen returns.
		voidCallback = callback;
		new DialogFactoryImpl().createSimpleDialog(this, "请先登录", new LoginForResultAction(this)).show();
	}

	/**
	 * Shares at once when logged in. Otherwise the user may log in first or share without a login.
	 */
	public void showShare(final ShareCallback callback) {
		// Unlike performAction, this stores the share action even when someone is already logged
		// in.
		voidCallback = new VoidCallback() {
			@Override
			public void onDone() {
				callback.onShare();
			}
		};
		if (AppUtils.currentUser != null) {
			voidCallback.onDone();
			return;
		}
		new DialogFactoryImpl().createDialogByType("shareLogin", this, "登录后分享可获得积分，是否登录？",
				new LoginForResultAction(this), new ShareWithoutLoginListener(this)).show();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Only this request and result pair runs the action. A cancelled login leaves it stored,
		// and it is not cleared after it runs.
		if (requestCode == 100 && resultCode == 10 && voidCallback != null) {
			voidCallback.onDone();
		}
	}
}
