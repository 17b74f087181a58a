package com.brivovo.business.activity.user;

import android.view.View;

/**
 * Closes the bind flow and reports success to the caller.
 */
final class BindPhone3SuccessClickListener implements View.OnClickListener {
	final BindPhone3 activity;
	
	BindPhone3SuccessClickListener (BindPhone3 activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		// 21 tells the caller that the phone was bound
		activity.setResult(21);
		// The result is set before finishing so that the caller receives 21.
		activity.finish();
	}
	
}
