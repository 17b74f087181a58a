/*
 * Back-button handler for the search result screen that finishes FriendsSearchResultActivity at
 * once, without click throttling.
 */
package com.brivovo.business.activity.friends;

import android.view.View;

final class ResultBackClickListener implements android.view.View.OnClickListener {
	ResultBackClickListener(FriendsSearchResultActivity activity) {
		resultActivity = activity;
	}

	public final void onClick(View v) {
		resultActivity.finish();
	}

	final FriendsSearchResultActivity resultActivity;
}
