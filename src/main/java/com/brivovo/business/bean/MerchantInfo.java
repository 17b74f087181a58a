/*
 * Serializable news entry with public fields plus getters. getImagePath returns img as stored, and
 * imgDate and id have no getters.
 */
package com.brivovo.business.bean;

import java.io.Serializable;

/**
 * One merchant news entry (ShopNews), filled by NewsListParser; passed whole to the detail screen.
 */
public final class MerchantInfo implements Serializable {
	public String id;
	public String title;
	public String date;
	public String content;
	public String img;
	public long imgDate;

	public final String getTitle() {
		return title;
	}

	public final String getContent() {
		return content;
	}

	public final String getDate() {
		return date;
	}

	public final String getImagePath() {
		return img;
	}
}
