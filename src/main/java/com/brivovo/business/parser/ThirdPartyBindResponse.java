package com.brivovo.business.parser;

import com.brivovo.business.bean.NamePair;
import com.brivovo.business.bean.StoreInfo;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Each info stays null unless its hasBind flag equals 1, so null means not bound.
 */
public final class ThirdPartyBindResponse
{
	public NamePair sinaInfo;
	public StoreInfo qqInfo;

	public ThirdPartyBindResponse(String json)
	{
		this.sinaInfo = null;
		this.qqInfo = null;
		try {
			JSONObject jsonRoot = new JSONObject(json);
			if (!jsonRoot.isNull("data"))
			{
				JSONObject jsonTemp = jsonRoot.getJSONObject("data");
				if (!jsonTemp.isNull("hasBindSina"))
					if (jsonTemp.getInt("hasBindSina") == 1)
					{
						// With the flag at 1, "sinaInfo" is required. A missing object throws,
						// leaves sinaInfo null and skips the QQ block.
						JSONObject temp1 = jsonTemp.getJSONObject("sinaInfo");
						this.sinaInfo = new NamePair();
						if (!temp1.isNull("sina_token"))
							this.sinaInfo.key = temp1.getString("sina_token");
						if (!temp1.isNull("sina_expresein"))
							this.sinaInfo.value = temp1
									.getString("sina_expresein");
					}
				if (!jsonTemp.isNull("hasBindQQ"))
					if (jsonTemp.getInt("hasBindQQ") == 1)
					{
						JSONObject temp1 = jsonTemp.getJSONObject("qqInfo");
						// Each QQ value goes into the StoreInfo field beside its key, whatever
						// that field is named: openid in id, nonce in city, token in name.
						this.qqInfo = new StoreInfo();
						if (!temp1.isNull("qq_openid"))
							this.qqInfo.id = temp1.getString("qq_openid");
						if (!temp1.isNull("qq_nonce"))
							this.qqInfo.city = temp1.getString("qq_nonce");
						if (!temp1.isNull("qq_signature_method"))
							this.qqInfo.logo = temp1
									.getString("qq_signature_method");
						if (!temp1.isNull("qq_token"))
							this.qqInfo.name = temp1.getString("qq_token");
						if (!temp1.isNull("qq_timestamp"))
							this.qqInfo.tel = temp1.getString("qq_timestamp");
						if (!temp1.isNull("qq_veritier"))
							this.qqInfo.address = temp1
									.getString("qq_veritier");
					}
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
}
