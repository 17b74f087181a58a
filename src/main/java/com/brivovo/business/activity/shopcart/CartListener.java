/*
 * Receives the cart's all-checked flag, selection count and total, and data changes.
 */
package com.brivovo.business.activity.shopcart;

public interface CartListener {
	void onAllCheckedChanged(boolean checked);
	void onSelectionSummary(int count, float totalPrice);
	void onDataChanged();
}
