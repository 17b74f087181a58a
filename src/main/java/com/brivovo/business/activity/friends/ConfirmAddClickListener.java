/*
 * Confirm-button handler for the add-friend dialog: unless the click is throttled, it reads the
 * note typed in the dialog's EditText at click time. It then starts the application through
 * FriendsSearchResultActivity.applyAddFriend with the stored friend id and closes the dialog.
 */
package com.brivovo.business.activity.friends;

import android.view.View;
import android.widget.EditText;

import com.brivovo.business.region.ClickThrottle;

final class ConfirmAddClickListener implements android.view.View.OnClickListener {
	ConfirmAddClickListener(FriendsSearchResultActivity activity, String friendId,
			EditText input) {
		resultActivity = activity;
		this.friendId = friendId;
		this.input = input;
	}

	public final void onClick(View v) {
		if (!ClickThrottle.isFastClick()) {
			FriendsSearchResultActivity.applyAddFriend(resultActivity, friendId,
					input.getText().toString());
			resultActivity.dialog.cancel();
		}
	}

	private final String friendId;
	private final EditText input;
	final FriendsSearchResultActivity resultActivity;
}
