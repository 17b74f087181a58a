/*
 * Confirm handler for deleting a friend: unless ClickThrottle flags the click as too fast, it
 * calls FriendsManagerActivity.deleteFriend with the stored id and cancels the activity's shared
 * dialog.
 */
package com.brivovo.business.activity.friends;

import android.view.View;

import com.brivovo.business.region.ClickThrottle;

final class DeleteFriendClickListener implements android.view.View.OnClickListener {
	DeleteFriendClickListener(FriendsManagerActivity activity, String friendId) {
		managerActivity = activity;
		this.friendId = friendId;
	}

	public final void onClick(View v) {
		if (!ClickThrottle.isFastClick()) {
			managerActivity.deleteFriend(friendId);
			managerActivity.dialog.cancel();
		}
	}

	private final String friendId;
	final FriendsManagerActivity managerActivity;
}
