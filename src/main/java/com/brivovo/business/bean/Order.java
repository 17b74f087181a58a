package com.brivovo.business.bean;

import java.util.List;

/**
 * Order summary fields; times are longs, state is an int and status a separate string.
 */
public final class Order {
	public String orderId;
	public String orderNo;
	public int state;
	public long payTime;
	public List goodsList;
	public long createTime;
	public int payType;
	public double totalPrice;
	public double discount;
	public int itemCount;
	public String remark;
	public List couponList;
	public String status;
}
