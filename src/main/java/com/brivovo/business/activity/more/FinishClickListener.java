/*
 * Closes the fragment's hosting activity on any tap, with no click throttling.
 */
package com.brivovo.business.activity.more;

import android.view.View;

final class FinishClickListener implements View.OnClickListener {
	final MoreFragment fragment;

	FinishClickListener(MoreFragment moreFragment) {
		fragment = moreFragment;
	}

	@Override
	public final void onClick(View v) {
		fragment.activity.finish();
	}
}
