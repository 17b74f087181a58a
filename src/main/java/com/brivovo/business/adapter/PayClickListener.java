/*
 * Starts payment for the order captured when its row was bound. Once the throttle check passes, it
 * replaces the adapter's PaymentController with a new one for that order, passing the adapter
 * along, and starts it.
 */
package com.brivovo.business.adapter;

import android.app.Activity;
import android.view.View;

import com.brivovo.business.bean.OrderDetail;
import com.brivovo.business.payment.PaymentController;
import com.brivovo.business.region.ClickThrottle;

final class PayClickListener implements View.OnClickListener {

	private final OrderDetail order;
	final OrderListAdapter adapter;

	PayClickListener(final OrderListAdapter adapter, final OrderDetail order) {
		this.adapter = adapter;
		this.order = order;
	}

	@Override
	public final void onClick(View view) {
		if (!ClickThrottle.isFastClick()) {
			// Kept on the adapter because onOperationDone later asks it for the order id; every
			// click replaces the previous controller.
			adapter.paymentController = new PaymentController((Activity) adapter.context, order, adapter, false);
			adapter.paymentController.startPayment();
		}
	}
}
