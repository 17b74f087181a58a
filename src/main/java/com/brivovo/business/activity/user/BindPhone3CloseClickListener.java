/*
 * Click handler that closes the given BindPhone3 screen by finishing it, whichever view was
 * tapped.
 */
package com.brivovo.business.activity.user;

import android.view.View;

final class BindPhone3CloseClickListener implements View.OnClickListener {
	
	final BindPhone3 activity;
	
	BindPhone3CloseClickListener(BindPhone3 activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		activity.finish();		
	}
}
