/*
 * Share-button handler that builds a ShareHelper from the screen's channel, app-share flag, text
 * and image path; constructing it is the whole action.
 */
package com.brivovo.business.activity.more;

import android.view.View;

import com.brivovo.business.custom.ShareHelper;

final class ShareClickListener implements View.OnClickListener {
	final AppShareActivity activity;
	ShareClickListener(AppShareActivity activity) {
		this.activity = activity;
	}
	@Override
	public final void onClick(View v) {
		new ShareHelper(activity.activity,
				activity.shareChannel,
				activity.isAppShare,
				activity.shareContent,
				activity.imagePath);
	}
}
