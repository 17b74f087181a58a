/*
 * Fields keep Java defaults until a parser or the table fills them, so a fresh object has type 0,
 * which matches none of the three actions, and a null linkInfo.
 */
package com.brivovo.business.bean;

/**
 * One home-page banner ad, as AdvertisementParser reads it and the product_ads table stores it.
 * type 1 opens linkInfo as a web page, 2 the product whose id is linkInfo, 3 the promotion whose
 * id is linkInfo; img is a path relative to AppConfig.imageBaseUrl.
 */
public final class AdItem {
	public int advertisingId;
	public int isNew;
	public String title;
	public String img;
	public long imgDate;
	public String updateDate;
	public int type;
	public String linkInfo;
}
