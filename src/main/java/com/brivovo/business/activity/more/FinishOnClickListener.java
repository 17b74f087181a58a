/*
 * Back-button handler for the about page; each click simply finishes the AboutUsActivity it holds.
 */
package com.brivovo.business.activity.more;

import android.view.View;

final class FinishOnClickListener implements View.OnClickListener {
	final AboutUsActivity activity;
	FinishOnClickListener(AboutUsActivity activity) {
		this.activity = activity;
	}
	@Override
	public final void onClick(View v) {
		activity.finish();
	}
}
