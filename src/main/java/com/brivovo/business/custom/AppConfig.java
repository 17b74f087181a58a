/*
 * Static fields only, never instantiated. Each field is null until the start-up code assigns it,
 * so reading one earlier yields null, and action URLs are built by plain string concatenation.
 */
package com.brivovo.business.custom;

/**
 * App-wide configuration, all static. AppUtils.initConfig fills the server addresses from the
 * string resources; AppStartActivity fills the local storage paths.
 */
public final class AppConfig {

	/** Base of every shop action URL, e.g. http://host/shop/ + "userLogin". */
	public static String baseUrl;
	/** Base of the friends and chat actions (UrlBuilder.buildAltUrl). */
	public static String secureBaseUrl;
	/** Prefix of the relative image paths the server sends. */
	public static String imageBaseUrl;
	public static String urlImageHeadWooGift;
	public static String urlDownload;
	public static String wooWebUrlHead;
	public static String shopId;
	/** Format strings with one %s for the shop id. */
	public static String inviteUrl;
	/**
	 * For example, String.format(shareUrlFormat, shopId) fills the single %s.
	 */
	public static String shareUrlFormat;

	public static String sdcardPath;
	public static String packageName;
	public static String appFolderPath;
}
