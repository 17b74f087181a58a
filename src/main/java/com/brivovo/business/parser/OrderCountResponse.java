/*
 * Reads order and points counts from the "data" object into one OrderCount that callers take from
 * the public orderCounts field. It does not extend BaseResponse, so header keys are not kept.
 */
package com.brivovo.business.parser;

import com.brivovo.business.bean.OrderCount;

import org.json.JSONException;
import org.json.JSONObject;

public final class OrderCountResponse
{
	private String json;

	public OrderCount orderCounts;

	public OrderCountResponse(String json)
	{
		this.json = json;

		// Kept unchanged, with default values, when "data" is absent or null.
		orderCounts = new OrderCount();

		try
		{
			JSONObject jsonRoot = new JSONObject(this.json);
			if (!jsonRoot.isNull("data"))
			{
				JSONObject jsonData = jsonRoot.getJSONObject("data");
				// Every key is required: a missing key or a wrong type throws, and the catch then
				// discards the partly filled object.
				orderCounts.waitPay = jsonData.getInt("product_wait_pay");
				orderCounts.waitSend = jsonData.getInt("product_wait_send");
				orderCounts.waitReceive = jsonData.getInt("product_wait_receive");
				orderCounts.waitComment = jsonData.getInt("product_wait_comment");
				orderCounts.giftWaitSend = jsonData.getInt("gift_wait_send");
				orderCounts.giftWaitReceive = jsonData.getInt("gift_wait_receive");
				orderCounts.currentIntegral = jsonData.getInt("current_integral");
				orderCounts.totalIntegral = jsonData.getInt("total_integral");
				orderCounts.vipCardLevel = jsonData.getString("vip_card_level");
			}
		}
		catch (JSONException e) {
			e.printStackTrace();
			orderCounts = null;
		}
	}
}
