package com.brivovo.business.bean;

/**
 * Wraps one order, fixed at construction, with editable contact fields and totals.
 */
public final class OrderRow {

	final GroupBuy order;
	public String name;
	public String phone;
	public String note;
	public int count = 0;
	public double amount = 0D;

	public OrderRow(GroupBuy order) {
		this.order = order;
	}
}
