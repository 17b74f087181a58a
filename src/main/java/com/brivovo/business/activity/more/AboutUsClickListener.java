/*
 * Opens AboutUsActivity from the fragment's host activity when the bound view is tapped.
 */
package com.brivovo.business.activity.more;

import android.content.Intent;
import android.view.View;

import com.brivovo.business.region.ClickThrottle;

final class AboutUsClickListener implements View.OnClickListener {
	final MoreFragment fragment;

	AboutUsClickListener(MoreFragment moreFragment) {
		fragment = moreFragment;
	}

	@Override
	public final void onClick(View v) {
		// Taps for which ClickThrottle.isFastClick() reports true are ignored, and nothing is
		// started for them.
		if (!ClickThrottle.isFastClick()) {
			Intent intent = new Intent(fragment.activity,
					AboutUsActivity.class);
			fragment.startActivity(intent);
		}
	}
}
