/*
 * Builds a MemberCard from the response's "data" object, copying the level, points, card numbers,
 * name, info, top level and a nested picture. A card exists only when "data" is present, and
 * otherwise getCard returns null. Errors are logged under the class tag and printed, and the card
 * keeps whatever was filled before the error.
 */
package com.brivovo.business.parser;

import com.brivovo.business.bean.MemberCard;
import com.brivovo.business.custom.Logger;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 我的卡片信息解析器
 */
public class MyCardParser extends BaseResponse {

	private static final String TAG = MyCardParser.class.getSimpleName();

	private String resultMessage = "";

	private String cardLevel = "";

	private MemberCard card = null;

	public MyCardParser(String json) {
		super(json);

		try {
			JSONObject root = new JSONObject(json);

			if (!root.isNull("data")) {
				JSONObject data = root.getJSONObject("data");

				card = new MemberCard();

				// cardLevel is first read as a string. The int read below runs only when that
				// string is non-empty, so a missing key leaves card.cardLevel at its default.
				if (!data.isNull("cardLevel"))
					cardLevel = data.getString("cardLevel");
				if (cardLevel != null && !"".equals(cardLevel))
					card.cardLevel = data.getInt("cardLevel");
				if (!data.isNull("cardIntegral"))
					card.integral = data.getInt("cardIntegral");
				if (!data.isNull("accumulatedIntegral"))
					card.accumulatedIntegral = data.getInt("accumulatedIntegral");
				if (!data.isNull("cardNumber"))
					card.cardNumber = data.getString("cardNumber");
				if (!data.isNull("oldcardNumber"))
					card.oldCardNumber = data.getString("oldcardNumber");
				// cardPic must be an object.
				if (!data.isNull("cardPic")) {
					// Reads the picture URL, and its imgDate timestamp as a long.
					JSONObject picObj = data.getJSONObject("cardPic");

					if (!picObj.isNull("img"))
						card.picUrl = picObj.getString("img");
					if (!picObj.isNull("imgDate"))
						card.picDate = picObj.getLong("imgDate");
				}
				if (!data.isNull("cardName"))
					card.cardName = data.getString("cardName");
				if (!data.isNull("cardInfo"))
					card.cardInfo = data.getString("cardInfo");
				// topLevel is read as an int.
				if (!data.isNull("topLevel"))
					card.topLevel = data.getInt("topLevel");
			}

			// message is read after data, so any parse error in data leaves resultMessage
			// empty.
			if (!root.isNull("message"))
				resultMessage = root.getString("message");
		} catch (JSONException e) {
			Logger.logError(TAG, "MyCardInfoParser 解析异常");
			e.printStackTrace();
		}
	}

	public final MemberCard getCard() {
		return card;
	}
}
