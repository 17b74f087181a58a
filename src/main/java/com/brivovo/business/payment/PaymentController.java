/*
 * Drives payment for one order. startPayment queues a FetchPayInfoTask, which either runs the SDK
 * on a PayThread with results going to PayResultHandler, or opens a pay web page whose result the
 * host activity must pass back through onPayResult. Both paths end in notifyCallback, and on
 * success also in openResultPage. The helpers share the package-private activity, handler,
 * requestCode and paymentDone fields.
 */
package com.brivovo.business.payment;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;

import com.brivovo.business.activity.pay.PayoffResultActivity;
import com.brivovo.business.bean.OrderDetail;
import com.brivovo.business.custom.AppUtils;
import com.brivovo.business.service.UrlBuilder;

public class PaymentController {
	
	final String TAG = PaymentController.class.getSimpleName();

	Activity activity;
	Handler handler;
	private OnOperationListener callback;
	private OrderDetail orderInfo;
	/**
	 * When true, the paying activity is finished right after the result page opens.
	 */
	private boolean autoFinish = true;
	
	int requestCode = 0;
	/**
	 * Set true on success and never reset here, so later callbacks from this controller also
	 * report true.
	 */
	boolean paymentDone = false;
	
	public PaymentController(Activity activity, OrderDetail orderInfo, OnOperationListener callback) {
		this(activity, orderInfo, callback, true);
	}
	
	public PaymentController(Activity activity, OrderDetail orderInfo, OnOperationListener callback, boolean autoFinish) {
		this.activity = activity;
		this.callback = callback;
		this.orderInfo = orderInfo;
		this.autoFinish = autoFinish;
	}


	final void openResultPage() {
		Intent intent = PayoffResultActivity.createIntent(activity, 
				orderInfo.payType, 
				orderInfo.orderNo, 
				orderInfo.price, 
				orderInfo.consumeType, 
				orderInfo.isTuan);
		activity.startActivity(intent);
		if (autoFinish) {
			activity.finish();
		}
	}
	
	final void notifyCallback() {
		if (callback != null) {
			this.callback.onOperationDone(paymentDone);
		}
	}

	
	public final void startPayment() {
		String url = UrlBuilder.buildUrl("Ecom_orderPaymentInfo",
				"uid",
				AppUtils.currentUser.userId,
				"orderID",
				orderInfo.orderNo);
		new FetchPayInfoTask(this, url).execute();
	}
	
	public final void onPayResult(int requestCode, Intent data) {
		if (requestCode == this.requestCode) {
			// A missing intent or extra leaves -1, which is reported as an interrupted payment; 1
			// means success and 0 means failure.
			int result = -1;
			if (data != null && data.hasExtra("result")) {
				result = data.getIntExtra("result", -1);
			}
			if (result == 1) {
				paymentDone = true;
				notifyCallback();
				openResultPage();
			} else if (result == 0) {
				AppUtils.showShortToast(activity, "支付失败，请稍候重试");
				notifyCallback();
			} else {
				AppUtils.showShortToast(activity, "支付中断");
				notifyCallback();
			}
		}
	}
	
	public final String getOrderId() {
		return orderInfo.orderNo;
	}

}
