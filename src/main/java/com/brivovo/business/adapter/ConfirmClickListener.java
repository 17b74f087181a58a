/*
 * Confirm button of the receipt dialog built in OrderListAdapter.onClick: once the throttle check
 * passes, it closes the dialog and starts a ConfirmTask for its order number.
 */
package com.brivovo.business.adapter;

import android.view.View;

import com.brivovo.business.region.ClickThrottle;

final class ConfirmClickListener implements View.OnClickListener {

	private final String orderNo;
	final OrderListAdapter adapter;

	ConfirmClickListener(final OrderListAdapter adapter, final String orderNo) {
		this.adapter = adapter;
		this.orderNo = orderNo;

	}

	@Override
	public final void onClick(View view) {
		if (!ClickThrottle.isFastClick()) {
			adapter.dialog.cancel();
			// A fresh task on each click, since an AsyncTask instance may be executed only once.
			new ConfirmTask(adapter).execute(new String[] { orderNo });
		}
	}
}
