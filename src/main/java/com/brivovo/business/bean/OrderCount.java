/*
 * Public int counters plus vipCardLevel as text. All start at 0 or null, so a fresh object reads
 * as a user with no orders, gifts or credits.
 */
package com.brivovo.business.bean;

/**
 * The user's order and gift counts and credits, as parsed from Ecom_getUserCountInfo and as kept
 * in the local user_extra_info table.
 */
public final class OrderCount {
	public int waitPay;
	public int waitSend;
	public int waitReceive;
	public int waitComment;
	public int giftWaitSend;
	public int giftWaitReceive;
	public int currentIntegral;
	public int totalIntegral;
	public String vipCardLevel;
	public int strategyCount;
	public int footprintCount;
	public int giftCount;
	public int orderCount;
}
