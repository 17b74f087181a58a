package com.brivovo.business.activity.shopcart;

import android.view.View;

import com.brivovo.business.bean.CartItem;
import com.brivovo.business.region.AppDatabaseHelper;

final class CartItemDeleteListener implements View.OnClickListener {
	final CartListAdapter adapter;
	private final int position;
	
	CartItemDeleteListener(CartListAdapter adapter, int position) {
		this.adapter = adapter;
		this.position = position;
	}
	
	@Override
	public final void onClick(View view) {
		// Deletes the cart entry from the database by dish id and property. The row only leaves
		// the list when the listener reloads it.
		AppDatabaseHelper dbHelper = new AppDatabaseHelper(adapter.context);
		dbHelper.deleteCartItem(((CartItem) adapter.items.get(position)).getDishId(), ((CartItem) adapter.items.get(position)).getProperty());
		if (adapter.listener != null) {
			// shift the checked states after the removed row up by one
			if (adapter.items.size() > 1) {
				// Keys are row positions, counted over the rows the list still holds. With 4 rows and
				// row 1 removed, 2 moves to 1, 3 moves to 2 and key 3 is dropped.
				for (int i = position; i < adapter.items.size() - 1; i++) {
					adapter.checkedStates.put(i, adapter.checkedStates.get(i+1));
				}
				adapter.checkedStates.delete(adapter.items.size() - 1);
			} else {
				adapter.checkedStates.clear();
			}
			adapter.listener.onDataChanged();
			boolean checked = adapter.items.size() > 0 && adapter.countChecked() == adapter.items.size();
			adapter.listener.onAllCheckedChanged(checked);
			adapter.listener.onSelectionSummary(adapter.countChecked(), adapter.totalPrice());
		}
	}
}
