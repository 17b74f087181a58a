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

		orderCounts = new OrderCount();

		try
		{
			JSONObject jsonRoot = new JSONObject(this.json);
			if (!jsonRoot.isNull("data"))
			{
				JSONObject temp1 = jsonRoot.getJSONObject("data");
				// All nine keys are required. Any missing or mistyped one sets orderCounts to
				// null, so callers must null-check. Without "data" it stays an OrderCount with
				// default values.
				orderCounts.waitPay = temp1.getInt("product_wait_pay");
				orderCounts.waitSend = temp1.getInt("product_wait_send");
				orderCounts.waitReceive = temp1.getInt("product_wait_receive");
				orderCounts.waitComment = temp1.getInt("product_wait_comment");
				orderCounts.giftWaitSend = temp1.getInt("gift_wait_send");
				orderCounts.giftWaitReceive = temp1.getInt("gift_wait_receive");
				orderCounts.currentIntegral = temp1.getInt("current_integral");
				orderCounts.totalIntegral = temp1.getInt("total_integral");
				orderCounts.vipCardLevel = temp1.getString("vip_card_level");
			}
		}
		catch (JSONException e) {
			e.printStackTrace();
			orderCounts = null;
		}
	}
}
