/*
 * Lowers one cart row's quantity by one on the item itself and shows the new value in that row's
 * input. It then refreshes the listener's selection count and total price.
 */
package com.brivovo.business.activity.shopcart;

import android.view.View;

import com.brivovo.business.bean.CartItem;
import com.brivovo.business.custom.AppUtils;

final class CartItemDecreaseListener implements View.OnClickListener {
	final CartListAdapter adapter;
	private final int position;
	private final CartItemViewHolder holder;
	
	CartItemDecreaseListener(CartListAdapter adapter, int position, CartItemViewHolder holder) {
		this.adapter = adapter;
		this.position = position;
		this.holder = holder;
	}
	
	@Override
	public final void onClick(View v) {
		int count = ((CartItem) adapter.items.get(position)).getCount();
		// Quantity never drops below 1: at count 1 a toast is shown and the item is left
		// unchanged.
		if (count <= 1) {
			AppUtils.showShortToast(adapter.context, "数量最小为1");
			return;
		}
		((CartItem) adapter.items.get(position)).setCount(--count);
		holder.countInput.setText(String.valueOf(count));
		if (adapter.listener != null) {
			adapter.listener.onSelectionSummary(adapter.countChecked(), adapter.totalPrice());
		}
	}
}
