/*
 * One product line of a group buy. count and price start at 0, and the reference to its deal
 * cannot change after construction.
 */
package com.brivovo.business.bean;

/**
 * One product of a group buy, tied at construction to its deal.
 */
public final class GroupBuyProduct {

	final GroupBuy groupBuy;
	public String productId;
	public String title;
	public String picUrl;
	public int count = 0;
	public double price = 0D;

	public GroupBuyProduct(GroupBuy groupBuy) {
		this.groupBuy = groupBuy;
	}
}
