/*
 * Closes the update dialog and leaves updateAvailable and shopInfo unchanged, so the last check
 * result stays in place.
 */
package com.brivovo.business.activity.more;

import android.view.View;

final class UpdateCancelClickListener implements View.OnClickListener {
	final MoreFragment fragment;

	UpdateCancelClickListener(MoreFragment moreFragment) {
		fragment = moreFragment;
	}

	@Override
	public final void onClick(View v) {
		fragment.updateDialog.cancel();
	}
}
