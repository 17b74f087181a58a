/*
 * Cancel-button handler for the add-friend dialog of FriendsSearchResultActivity: unless
 * ClickThrottle reports the click as too fast, it closes the activity's current dialog, and it
 * sends nothing.
 */
package com.brivovo.business.activity.friends;

import android.view.View;

import com.brivovo.business.region.ClickThrottle;

final class CancelDialogClickListener implements android.view.View.OnClickListener {
	CancelDialogClickListener(FriendsSearchResultActivity activity) {
		resultActivity = activity;
	}

	public final void onClick(View v) {
		if (!ClickThrottle.isFastClick()) {
			resultActivity.dialog.cancel();
		}
	}

	final FriendsSearchResultActivity resultActivity;
}
