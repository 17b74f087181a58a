package com.brivovo.business.bean;

import java.util.ArrayList;

/**
 * Groups an order with its shop list, goods list and contact; all start null.
 */
public final class OrderBundle {
	public GroupBuy order;
	public ArrayList shopList;
	public ArrayList goodsList;
	public ContactInfo contact;
}
