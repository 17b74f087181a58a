/*
 * Serves as both the dialog's confirm button and the callback of the request it starts. onClick
 * builds the Ecom_orderRefund URL and runs HttpRequest with this object, and onResult later hides
 * the loading indicator and shows the outcome.
 */
package com.brivovo.business.activity.pay;

import android.view.View;

import com.brivovo.business.custom.ApiCallback;
import com.brivovo.business.custom.AppUtils;
import com.brivovo.business.custom.HttpRequest;
import com.brivovo.business.service.UrlBuilder;

import java.net.URLEncoder;

/**
 * Closes the dialog and sends the refund request (Ecom_orderRefund) with the contact phone and
 * the chosen reason. Success reports result 1 to the order detail page and closes this screen.
 */
final class ReturnConfirmListener implements View.OnClickListener, ApiCallback {
	final PayoffReturnActivity activity;
	private final String phone;

	ReturnConfirmListener(PayoffReturnActivity activity, String phone) {
		this.activity = activity;
		this.phone = phone;
	}

	@Override
	public final void onClick(View v) {
		activity.dialog.dismiss();
		AppUtils.displayLoading(activity);
		// Only the reason text goes through URLEncoder.encode; uid, orderID and phone are added as
		// they are.
		String url = UrlBuilder.buildUrl("Ecom_orderRefund", "uid", AppUtils.currentUser.userId, "orderID",
				activity.orderId, "phone", phone, "reason",
				URLEncoder.encode(PayoffReturnActivity.getReturnReason(activity)));
		new HttpRequest().execute(url, this);
	}

	@Override
	public final void onResult(int resultCode, String json) {
		AppUtils.dismissLoading();
		if (resultCode == 1 && json.contains("\"code\":100")) {
			AppUtils.showShortToast(activity, "退款申请已提交");
			activity.setResult(1);
			activity.finish();
		} else if (json != null) {
			AppUtils.showJsonMessage(activity, json);
		} else {
			AppUtils.showShortToast(activity, "退款申请失败");
		}
	}
}
