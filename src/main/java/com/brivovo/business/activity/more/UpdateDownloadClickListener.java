/*
 * Handles the update dialog's confirm button: it closes the dialog and, if a newer version was
 * found, opens its download URL through the system.
 */
package com.brivovo.business.activity.more;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

final class UpdateDownloadClickListener implements View.OnClickListener {
	final MoreFragment fragment;

	UpdateDownloadClickListener(MoreFragment moreFragment) {
		fragment = moreFragment;
	}

	@Override
	public final void onClick(View v) {
		// The dialog closes on every tap, even when there is nothing to download.
		fragment.updateDialog.cancel();
		if ((fragment.updateAvailable) && (fragment.shopInfo != null)
				&& (fragment.shopInfo.downloadUrl != null)
				&& (!"".equals(fragment.shopInfo.downloadUrl))) {
			Uri uri = Uri.parse(fragment.shopInfo.downloadUrl);
			Intent intent = new Intent("android.intent.action.VIEW",
					uri);
			intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			fragment.startActivity(intent);
		}
	}
}
