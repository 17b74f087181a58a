/*
 * Turns a configuration reply into an AppConfig. The BaseResponse constructor first reads the
 * shared header. This constructor then parses the same text again to read "message" and "code".
 * Unless the code is 101, it copies each non-null key of the "data" object onto the matching
 * AppConfig field, and getAppConfig hands that object out afterwards.
 */
package com.brivovo.business.parser;

import com.brivovo.business.bean.AppConfig;

import org.json.JSONException;
import org.json.JSONObject;

public final class AppConfigResponse extends BaseResponse
{
	/**
	 * Null only when json is null or does not parse as a JSON object; otherwise it is created
	 * before any key is read, so absent keys leave AppConfig's own defaults.
	 */
	private AppConfig appConfig;
	/**
	 * Stays "" when "message" is absent or null.
	 */
	private String errorMessage = "";
	/**
	 * Stays 0 when "code" is absent or null, and 0 does not block the data block below.
	 */
	private int errorCode = 0;

	public AppConfigResponse(String json)
	{
		super(json);
		if (json != null) {
			try {
				JSONObject jsonRoot = new JSONObject(json);
				this.appConfig = new AppConfig();
				if (!jsonRoot.isNull("message"))
					this.errorMessage = jsonRoot.getString("message");
				if (!jsonRoot.isNull("code"))
					this.errorCode = jsonRoot.getInt("code");
				// A code of 101 skips the whole data block, leaving appConfig as a fresh AppConfig
				// with default fields.
				if (this.errorCode != 101)
					if (!jsonRoot.isNull("data")) {
						JSONObject jsonTemp = jsonRoot.getJSONObject("data");
						if (!jsonTemp.isNull("AppName"))
							this.appConfig.appName = jsonTemp.getString("AppName");
						if (!jsonTemp.isNull("shopid"))
							this.appConfig.shopId = jsonTemp.getString("shopid");
						if (!jsonTemp.isNull("lastestVersion_Android"))
							this.appConfig.latestVersion = jsonTemp
									.getString("lastestVersion_Android");
						if (!jsonTemp.isNull("content_Android"))
							this.appConfig.updateContent = jsonTemp
									.getString("content_Android");
						if (!jsonTemp.isNull("downloads_Android"))
							this.appConfig.downloadUrl = jsonTemp
									.getString("downloads_Android");
						if (!jsonTemp.isNull("sina_weibo_key_android"))
							this.appConfig.sinaWeiboKey = jsonTemp
									.getString("sina_weibo_key_android");
						if (!jsonTemp.isNull("sina_weibo_secret_android"))
							this.appConfig.sinaWeiboSecret = jsonTemp
									.getString("sina_weibo_secret_android");
						if (!jsonTemp.isNull("sina_weibo_url_android"))
							this.appConfig.sinaWeiboUrl = jsonTemp
									.getString("sina_weibo_url_android");
						if (!jsonTemp.isNull("tecent_weibo_key"))
							this.appConfig.tencentWeiboKey = jsonTemp
									.getString("tecent_weibo_key");
						if (!jsonTemp.isNull("tecent_weibo_secret"))
							this.appConfig.tencentWeiboSecret = jsonTemp
									.getString("tecent_weibo_secret");
						if (!jsonTemp.isNull("tecent_weibo_url"))
							this.appConfig.tencentWeiboUrl = jsonTemp
									.getString("tecent_weibo_url");
						if (!jsonTemp.isNull("weichat_key"))
							this.appConfig.weChatKey = jsonTemp.getString("weichat_key");
						if (!jsonTemp.isNull("BaiduMapKey_Android"))
							this.appConfig.baiduMapKey = jsonTemp
									.getString("BaiduMapKey_Android");
						if (!jsonTemp.isNull("BaiduMapSecret"))
							this.appConfig.baiduMapSecret = jsonTemp
									.getString("BaiduMapSecret");
						if (!jsonTemp.isNull("UMengAndroidSecret"))
							this.appConfig.umengSecret = jsonTemp
									.getString("UMengAndroidSecret");
						if (!jsonTemp.isNull("UMengChannelId"))
							this.appConfig.umengChannelId = jsonTemp
									.getString("UMengChannelId");
						// The can_* and support_shop_delivery values are read with getInt, so one
						// that cannot be read as a number throws here and the catch ends parsing
						// with only the earlier fields filled.
						if (!jsonTemp.isNull("can_wappay"))
							this.appConfig.canWapPay = jsonTemp.getInt("can_wappay");
						if (!jsonTemp.isNull("can_embed"))
							this.appConfig.canEmbed = jsonTemp.getInt("can_embed");
						if (!jsonTemp.isNull("can_comepay"))
							this.appConfig.canComePay = jsonTemp.getInt("can_comepay");
						if (!jsonTemp.isNull("can_return"))
							this.appConfig.canReturn = jsonTemp.getInt("can_return");
						if (!jsonTemp.isNull("can_pay_on_delivery"))
							this.appConfig.canPayOnDelivery = jsonTemp.getInt("can_pay_on_delivery");
						if (!jsonTemp.isNull("support_shop_delivery"))
							this.appConfig.supportShopDelivery = jsonTemp.getInt("support_shop_delivery");
						// forceUpdate is the only boolean field; a value getBoolean rejects throws
						// like any other bad field.
						if (!jsonTemp.isNull("forceUpdate"))
							this.appConfig.forceUpdate = jsonTemp
									.getBoolean("forceUpdate");
					}
			} catch (JSONException e) {
				// The exception is printed and swallowed, so callers see no error, only the fields
				// copied before the failing key.
				e.printStackTrace();
			}
		}
	}

	/**
	 * Returns the object built in the constructor, so changes a caller makes to it show in later
	 * calls.
	 */
	public AppConfig getAppConfig()
	{
		return appConfig;
	}
}
