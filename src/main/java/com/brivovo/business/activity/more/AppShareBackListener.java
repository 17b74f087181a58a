/*
 * Left-button handler that finishes the share screen through its self-reference field, set in
 * onCreate.
 */
package com.brivovo.business.activity.more;

import android.view.View;

final class AppShareBackListener implements View.OnClickListener {
	final AppShareActivity activity;
	AppShareBackListener(AppShareActivity activity) {
		this.activity = activity;
	}
	@Override
	public final void onClick(View v) {
		activity.activity.finish();
	}
	
}
