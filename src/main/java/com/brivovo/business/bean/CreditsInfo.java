/*
 * Holder for the credits exchange. The rates and amounts are stored as given, and no conversion
 * between them is done here.
 */
package com.brivovo.business.bean;

/**
 * The Woo point and credits exchange values; the amounts are longs. All fields keep Java
 * defaults until assigned.
 */
public final class CreditsInfo {
	public String wooAccount;
	public int creditsRate;
	public int wooRate;
	public int changeCount;
	public long credits;
	public long creditsToWoo;
	public long woo;
	public long wooToCredits;
}
