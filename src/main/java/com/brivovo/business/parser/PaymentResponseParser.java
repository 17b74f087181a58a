package com.brivovo.business.parser;

import org.json.JSONException;
import org.json.JSONObject;

import com.brivovo.business.bean.ProductSpec;

/**
 * Reads code, message and the payment fields from one response in the constructor.
 */
public final class PaymentResponseParser extends BaseResponse {

	private ProductSpec payment;

	public PaymentResponseParser(String jsonStr) {
		super(jsonStr);

		JSONObject jsonObject;
		try {
			// With a null string payment stays null, so getPayment returns null.
			if (jsonStr != null) {
				jsonObject = new JSONObject(jsonStr);
				payment = new ProductSpec();

				// code and message are taken from the top-level object, alongside "data".
				if (!jsonObject.isNull("code")) {
					this.code = jsonObject.getInt("code");
				}

				if (!jsonObject.isNull("message")) {
					this.message = jsonObject.getString("message");
				}

				if (!jsonObject.isNull("data")) {
					JSONObject data = jsonObject.getJSONObject("data");
					if (!data.isNull("payment")) {
						this.payment.specId = data.getInt("payment");
					}

					if (!data.isNull("request_data")) {
						this.payment.specName = data.getString("request_data");
					}

					if (!data.isNull("error_code")) {
						this.payment.stock = data.getInt("error_code");
					}
				}

			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	public final ProductSpec getPayment() {
		return this.payment;
	}

}
