/*
 * Closes the adapter's open dialog when the click passes the ClickThrottle check; OrderListAdapter
 * puts it on the cancel button of its receipt dialog.
 */
package com.brivovo.business.adapter;

import android.view.View;

import com.brivovo.business.region.ClickThrottle;

final class CancelClickListener implements View.OnClickListener {

	final OrderListAdapter adapter;

	CancelClickListener(final OrderListAdapter adapter) {
		this.adapter = adapter;
	}

	@Override
	public final void onClick(View view) {
		if (!ClickThrottle.isFastClick()) {
			adapter.dialog.cancel();
		}
	}
}
