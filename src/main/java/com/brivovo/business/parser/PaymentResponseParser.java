/*
 * Reads a payment response in the constructor: first the top-level code and message, then the
 * payment type, request data and error code from "data" into a PayInfo. A null string skips
 * parsing and leaves getPayment null, while a JSONException is printed and keeps what was already
 * read.
 */
package com.brivovo.business.parser;

import org.json.JSONException;
import org.json.JSONObject;

import com.brivovo.business.bean.PayInfo;

public final class PaymentResponseParser extends BaseResponse {

	private PayInfo payment;

	public PaymentResponseParser(String jsonStr) {
		super(jsonStr);

		JSONObject jsonObject;
		try {
			if (jsonStr != null) {
				jsonObject = new JSONObject(jsonStr);
				payment = new PayInfo();

				if (!jsonObject.isNull("code")) {
					// code and message are inherited fields, set again here after the superclass
					// constructor has run.
					this.code = jsonObject.getInt("code");
				}

				if (!jsonObject.isNull("message")) {
					this.message = jsonObject.getString("message");
				}

				if (!jsonObject.isNull("data")) {
					JSONObject data = jsonObject.getJSONObject("data");
					if (!data.isNull("payment")) {
						this.payment.payType = data.getInt("payment");
					}

					if (!data.isNull("request_data")) {
						this.payment.requestData = data.getString("request_data");
					}

					if (!data.isNull("error_code")) {
						this.payment.errorCode = data.getInt("error_code");
					}
				}

			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	public final PayInfo getPayment() {
		return this.payment;
	}

}
