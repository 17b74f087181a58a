/*
 * Click handler that closes the given BindWeiboActivity by finishing it, without setting any
 * result for the caller.
 */
package com.brivovo.business.activity.user;

import android.view.View;

final class BindWeiboCloseClickListener implements View.OnClickListener {
	
	final BindWeiboActivity activity;
	
	BindWeiboCloseClickListener(BindWeiboActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		activity.finish();		
	}
}
