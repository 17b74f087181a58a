/*
 * Records one cart row's checkbox state in the adapter's shared position-keyed map. When a
 * listener is set, it then reports whether every row is checked, along with the checked count and
 * total price.
 */
package com.brivovo.business.activity.shopcart;

import android.widget.CompoundButton;

final class CartItemCheckListener implements CompoundButton.OnCheckedChangeListener {
	final CartListAdapter adapter;
	private final int position;
	
	CartItemCheckListener(CartListAdapter adapter, int position) {
		this.adapter = adapter;
		this.position = position;
	}
	
	@Override
	public final void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		if (isChecked) {
			adapter.checkedStates.put(position, 1);
		} else {
			adapter.checkedStates.put(position, 0);
		}
		if (adapter.listener != null) {
			// The size check stops an empty cart from reporting all-checked, because 0 checked
			// would otherwise equal 0 rows.
			boolean checked = adapter.items.size() > 0 && adapter.countChecked() == adapter.items.size();
			adapter.listener.onAllCheckedChanged(checked);
			adapter.listener.onSelectionSummary(adapter.countChecked(), adapter.totalPrice());
		}
	}
}
