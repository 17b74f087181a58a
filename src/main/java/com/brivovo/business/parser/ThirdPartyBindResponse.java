/*
 * Reads which third-party accounts are bound from the "data" object and fills one bind-info bean
 * for each bound account. It does not extend BaseResponse; callers read the public sinaInfo and
 * qqInfo fields directly.
 */
package com.brivovo.business.parser;

import com.brivovo.business.bean.QqBindInfo;
import com.brivovo.business.bean.SinaBindInfo;

import org.json.JSONException;
import org.json.JSONObject;

public final class ThirdPartyBindResponse
{
	/**
	 * Null unless "hasBindSina" is 1 and its "sinaInfo" object parses; qqInfo follows the same
	 * rule with "hasBindQQ" and "qqInfo".
	 */
	public SinaBindInfo sinaInfo;
	public QqBindInfo qqInfo;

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
						// With the flag at 1 the nested object is required. A missing one throws
						// before sinaInfo is assigned, and because this section runs first, the QQ
						// section is skipped too.
						JSONObject jsonSina = jsonTemp.getJSONObject("sinaInfo");
						this.sinaInfo = new SinaBindInfo();
						if (!jsonSina.isNull("sina_token"))
							this.sinaInfo.token = jsonSina.getString("sina_token");
						if (!jsonSina.isNull("sina_expresein"))
							this.sinaInfo.expiresIn = jsonSina
									.getString("sina_expresein");
					}
				if (!jsonTemp.isNull("hasBindQQ"))
					if (jsonTemp.getInt("hasBindQQ") == 1)
					{
						JSONObject jsonQq = jsonTemp.getJSONObject("qqInfo");
						this.qqInfo = new QqBindInfo();
						if (!jsonQq.isNull("qq_openid"))
							this.qqInfo.openId = jsonQq.getString("qq_openid");
						if (!jsonQq.isNull("qq_nonce"))
							this.qqInfo.nonce = jsonQq.getString("qq_nonce");
						if (!jsonQq.isNull("qq_signature_method"))
							this.qqInfo.signatureMethod = jsonQq
									.getString("qq_signature_method");
						if (!jsonQq.isNull("qq_token"))
							this.qqInfo.token = jsonQq.getString("qq_token");
						if (!jsonQq.isNull("qq_timestamp"))
							this.qqInfo.timestamp = jsonQq.getString("qq_timestamp");
						if (!jsonQq.isNull("qq_veritier"))
							this.qqInfo.verifier = jsonQq
									.getString("qq_veritier");
					}
			}
		} catch (JSONException e) {
			// Fields already assigned stay; an account that was not bound, or not reached, keeps
			// null.
			e.printStackTrace();
		}
	}
}
