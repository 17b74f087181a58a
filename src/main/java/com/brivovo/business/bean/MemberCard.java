/*
 * Public-field member card. integral and accumulatedIntegral are separate ints, and nothing here
 * keeps one no larger than the other.
 */
package com.brivovo.business.bean;

/**
 * A member card held in public fields; topLevel starts at 0.
 */
public final class MemberCard {
	public int cardLevel;
	public String cardNumber;
	public String picUrl;
	public String oldCardNumber;
	public String cardInfo;
	public String cardName;
	public int integral;
	public int accumulatedIntegral;
	public long picDate;
	public int topLevel = 0;
}
