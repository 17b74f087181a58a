/*
 * Handles taps on the cancel button shown for an unpaid order. A tap that
 * ClickThrottle.isFastClick flags is dropped; any other tap opens the activity's
 * cancel-confirmation dialog.
 */
package com.brivovo.business.activity;

import android.view.View;

import com.brivovo.business.region.ClickThrottle;

final class CancelOrderClickListener implements View.OnClickListener {
	final OrderDetailActivity activity;
	
	CancelOrderClickListener(OrderDetailActivity activity){
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		if (ClickThrottle.isFastClick()) {
			return;
		}
		activity.showCancelOrderDialog();
	}
}
