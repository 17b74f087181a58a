/*
 * Holder for one group-buy deal with prices as doubles and counts as ints. The pictures and
 * products lists are raw, so each element must be cast by its reader.
 */
package com.brivovo.business.bean;

import java.util.List;

/**
 * A group-buy deal; start and end times are longs in seconds.
 */
public final class GroupBuy {
	public String groupBuyId;
	public String title;
	public int remainCount;
	public long endTime;
	public List pictures;
	public long startTime;
	public int payType;
	public double price;
	public double marketPrice;
	public int itemCount;
	public String content;
	public List products;
	public String imgUrl;
}
