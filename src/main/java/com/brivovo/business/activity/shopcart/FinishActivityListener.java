/*
 * Click handler that closes the property selection activity by calling finish on it.
 */
package com.brivovo.business.activity.shopcart;

import android.view.View;

final class FinishActivityListener implements View.OnClickListener {
	final SelectPropertyActivity activity;
	
	FinishActivityListener(SelectPropertyActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public final void onClick(View v) {
		activity.finish();
	}
}
