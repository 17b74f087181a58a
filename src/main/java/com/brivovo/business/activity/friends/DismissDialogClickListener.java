/*
 * Cancel-button handler for FriendsManagerActivity's dialog: unless ClickThrottle reports the
 * click as too fast, it closes the activity's current dialog, and it starts no request.
 */
package com.brivovo.business.activity.friends;

import android.view.View;

import com.brivovo.business.region.ClickThrottle;

final class DismissDialogClickListener implements android.view.View.OnClickListener {
	DismissDialogClickListener(FriendsManagerActivity activity) {
		managerActivity = activity;
	}

	public final void onClick(View v) {
		if (!ClickThrottle.isFastClick()) {
			managerActivity.dialog.cancel();
		}
	}

	final FriendsManagerActivity managerActivity;
}
