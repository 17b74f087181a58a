/*
 * Confirm-button handler for a friend request dialog: unless ClickThrottle flags the click as too
 * fast, it accepts the stored friend's request through FriendsManagerActivity.replyFriendRequest
 * with true, then cancels the activity's shared dialog.
 */
package com.brivovo.business.activity.friends;

import android.view.View;

import com.brivovo.business.region.ClickThrottle;

final class AcceptRequestClickListener implements android.view.View.OnClickListener {
	AcceptRequestClickListener(FriendsManagerActivity activity, String friendId) {
		managerActivity = activity;
		this.friendId = friendId;
	}

	public final void onClick(View v) {
		if (!ClickThrottle.isFastClick()) {
			managerActivity.replyFriendRequest(friendId, true);
			managerActivity.dialog.cancel();
		}
	}

	private final String friendId;
	final FriendsManagerActivity managerActivity;
}
