/*
 * Fetches the payment parameters for a PaymentController's order over HTTP GET, then starts the
 * matching payment flow. A loading dialog is shown in onPreExecute and dismissed in onPostExecute,
 * both on the UI thread. doInBackground returns the response string, or null when the request
 * throws.
 */
package com.brivovo.business.payment;

import android.content.Intent;
import android.os.AsyncTask;

import com.brivovo.business.activity.pay.CommWebViewActivityForPay;
import com.brivovo.business.custom.AppUtils;
import com.brivovo.business.parser.PaymentResponseParser;

import java.io.IOException;

import org.apache.http.client.ClientProtocolException;
import org.json.JSONException;
import org.json.JSONObject;

final class FetchPayInfoTask extends AsyncTask<Object, Object, Object> {
	
	final PaymentController owner;
	private String requestParams;

	public FetchPayInfoTask(PaymentController owner, String requestParams) {
		this.owner = owner;
		this.requestParams = requestParams;
	}

	@Override
	protected final void onPostExecute(Object result) {
		super.onPostExecute(result);
		AppUtils.dismissLoading();
		
		String strResult = (String) result;
		if (strResult != null) {
			// Success is detected by a text search of the raw JSON. payType 1 runs the SDK payment
			// on a PayThread. payType 2 opens a pay web page, whose result comes back through the
			// controller's onPayResult under owner.requestCode.
			if (strResult.contains("\"code\":100")) {
				PaymentResponseParser parser = new PaymentResponseParser(strResult);
				if (parser.getPayment().payType == 1) {
					// The handler is created once, here on the UI thread, so messages sent from
					// PayThread are handled on that thread.
					if (owner.handler == null)
						owner.handler = new PayResultHandler(owner);
					new PayThread(owner, parser.getPayment().requestData).start();
				} else if (parser.getPayment().payType == 2) {
					Intent intent = new Intent(owner.activity, CommWebViewActivityForPay.class);
					intent.putExtra("adurl", parser.getPayment().requestData);
					owner.activity.startActivityForResult(intent, owner.requestCode);
				}
			} else {
				// For a reply other than success, the server's message field is toasted if
				// present; text that cannot be parsed is only logged.
				try {
					JSONObject jsonObject = new JSONObject(strResult);
					if (!jsonObject.isNull("message")) {
						String message = jsonObject.getString("message");
						AppUtils.showShortToast(owner.activity, message);
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
		} else {
			AppUtils.showShortToast(owner.activity, "发起支付失败");
		}
	}

	@Override
	protected final void onPreExecute() {
		super.onPreExecute();
		AppUtils.showLoadingDialog(owner.activity);
	}

	@Override
	protected final Object doInBackground(Object... params) {
		try {
			return AppUtils.httpGet(requestParams);
		} catch (ClientProtocolException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
		return null;
	}
}
