/*
 * Runs the blocking AliPay.pay call off the UI thread with the order string the server supplied.
 * It then posts the returned string to owner.handler as message what 1, which PayResultHandler
 * handles. owner.handler must be set before start().
 */
package com.brivovo.business.payment;

import android.os.Message;
import android.widget.Toast;

import com.alipay.android.app.sdk.AliPay;

final class PayThread extends Thread {
	
	final PaymentController owner;
	private final String payInfo;

	PayThread(PaymentController owner, String payInfo) {
		this.owner = owner;
		this.payInfo = payInfo;
	}

	@Override
	public final void run() {
		try {
			final String result = new AliPay(owner.activity, owner.handler).pay(payInfo);
			Message msg = new Message();
			msg.what = 1;
			msg.obj = result;
			owner.handler.sendMessage(msg);
		} catch (Exception e) {
			e.printStackTrace();
			// toasts must be shown on the UI thread
			owner.activity.runOnUiThread(new Runnable() {
				@Override
				public void run() {
					Toast.makeText(owner.activity, "调用异常", Toast.LENGTH_SHORT).show();
				}
			});
		}
	}
}
