/*
 * Wraps a list of CartItem objects as one cart group and derives totals and JSON strings from it.
 * markGroupBuy turns on group-buy mode, and nothing here turns it off; in that mode getTotalPrice
 * returns the stored group price instead of summing the items. The list is held by reference, so
 * changes the caller makes to it show up in every later result.
 */
package com.brivovo.business.bean;

import java.io.Serializable;
import java.util.Iterator;
import java.util.List;

public final class CartGroup implements Serializable {
	private List items;
	private String groupBuyId = "";
	private int groupBuyNumber = 0;
	private float groupBuyPrice = 0F;
	private boolean groupBuy = false;

	public CartGroup(List list) {
		items = list;
	}

	public final List getItems() {
		return items;
	}

	public final void setGroupBuyPrice(float p) {
		groupBuyPrice = p;
	}

	public final void setGroupBuyNumber(int n) {
		groupBuyNumber = n;
	}

	public final void setGroupBuyId(String id) {
		groupBuyId = id;
	}

	public final int getTotalCount() {
		int n = 0;
		CartItem item;
		// Each item is cast first and its count is added in the loop update; an element that is
		// not a CartItem throws ClassCastException.
		for (Iterator iterator = items.iterator(); iterator.hasNext(); n += item.getCount()) {
			item = (CartItem) iterator.next();
		}
		return n;
	}

	/**
	 * For a group buy, groupBuyPrice replaces the sum of unitPrice × count. For example,
	 * 3.5×2 + 1.0×3 = 10.0.
	 */
	public final float getTotalPrice() {
		float n = 0F;
		if (groupBuy) {
			n = groupBuyPrice;
		} else {
			for (int i = 0; i < items.size(); i++) {
				float price = ((CartItem) items.get(i)).unitPrice;
				n += price * ((CartItem) items.get(i)).count;
			}
		}
		return n;
	}

	/**
	 * Returns false at the first item whose count is 0 and true otherwise, which includes an empty
	 * list.
	 */
	public final boolean allItemsCounted() {
		boolean allCounted = false;
		for (int i = 0; i < items.size(); i++) {
			if (((CartItem) items.get(i)).count == 0)
				return allCounted;
		}
		allCounted = true;
		return allCounted;
	}

	public final boolean isGroupBuy() {
		return groupBuy;
	}

	public final void markGroupBuy() {
		groupBuy = true;
	}

	/**
	 * Builds a one-element array, for example [{"groupBuyId":"7","groupBuyNumber":2}].
	 */
	public final String toGroupBuyJson() {
		StringBuffer buffer = new StringBuffer();
		buffer.append("[");
		buffer.append("{");
		buffer.append("\"groupBuyId\":\"" + groupBuyId + "\",");
		buffer.append("\"groupBuyNumber\":" + groupBuyNumber);
		buffer.append("},");
		// The trailing comma after the single object is cut before the closing bracket is added.
		return buffer.substring(0, buffer.length() - 1) + "]";
	}

	public final String toDishJson() {
		StringBuffer buffer = new StringBuffer();
		buffer.append("[");
		for (int i = 0; i < items.size(); i++) {
			buffer.append("{");
			// dishID and count are written as JSON numbers, but property is inserted raw, so it
			// must already be valid JSON text.
			buffer.append("\"dishID\":" + ((CartItem) items.get(i)).dishId + ",");
			buffer.append("\"count\":" + ((CartItem) items.get(i)).count + ",");
			buffer.append("\"property\":" + ((CartItem) items.get(i)).property);
			buffer.append("},");
		}
		// Cuts the comma after the last object, if any, before closing the array.
		return (items.isEmpty() ? buffer.toString() : buffer.substring(0, buffer.length() - 1)) + "]";
	}
}
