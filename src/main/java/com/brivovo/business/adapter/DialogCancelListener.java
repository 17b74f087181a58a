/*
 * Closes whatever dialog the adapter holds at click time, after the throttle check; ConfirmTask
 * sets it on the cancel button of its post-confirmation dialog.
 */
package com.brivovo.business.adapter;

import android.view.View;

import com.brivovo.business.region.ClickThrottle;

final class DialogCancelListener implements View.OnClickListener {

	final OrderListAdapter adapter;

	DialogCancelListener(final OrderListAdapter adapter) {
		this.adapter = adapter;
	}

	@Override
	public final void onClick(View view) {
		if (!ClickThrottle.isFastClick()) {
			adapter.dialog.cancel();
		}
	}
}
