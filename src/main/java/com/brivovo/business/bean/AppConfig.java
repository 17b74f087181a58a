/*
 * Public-field holder with no logic, separate from the static
 * com.brivovo.business.custom.AppConfig that shares its name. The can and support flags stay ints
 * as sent, while forceUpdate alone is a boolean.
 */
package com.brivovo.business.bean;

/**
 * The shop's app configuration from newCheckUpdate: the latest version and its download, the
 * sharing and map keys, and the payment options.
 */
public final class AppConfig {
	public String appName;
	public String shopId;
	public String latestVersion;
	public String updateContent;
	public String downloadUrl;
	public String sinaWeiboKey;
	public String sinaWeiboSecret;
	public String sinaWeiboUrl;
	public String tencentWeiboKey;
	public String tencentWeiboSecret;
	public String tencentWeiboUrl;
	public String weChatKey;
	public String baiduMapKey;
	public String baiduMapSecret;
	public String umengSecret;
	public String umengChannelId;
	/** The analytics page key and title; the server does not send them. */
	public String pageName;
	public String pageTitle;
	public int canWapPay;
	public int canEmbed;
	public int canComePay;
	public int canReturn;
	public int canPayOnDelivery;
	public int supportShopDelivery;
	/**
	 * A fresh object has false, so no update is forced until a value is assigned.
	 */
	public boolean forceUpdate;
}
