/*
 * Receives the selected value id of each group, in group order.
 */
package com.brivovo.business.activity.shopcart;

public interface SelectionListener {
	void onSelectionChanged(Integer[] selected);
}
