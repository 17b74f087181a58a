package com.brivovo.business.activity.shopcart;

import android.view.View;

import com.brivovo.business.bean.CartItem;
import com.brivovo.business.custom.AppUtils;

final class CartItemIncreaseListener implements View.OnClickListener {
	final CartListAdapter adapter;
	private final int position;
	private final CartItemViewHolder holder;
	
	CartItemIncreaseListener(CartListAdapter adapter, int position, CartItemViewHolder holder) {
		this.adapter = adapter;
		this.position = position;
		this.holder = holder;
	}
	
	@Override
	public final void onClick(View v) {
		int count = ((CartItem) adapter.items.get(position)).getCount();
		// getStock is the cap. Count grows only while below it: stock 5 with count 5 is
		// refused, and a refused count of 0 means stock is 0, reported as sold out.
		if (count < ((CartItem) adapter.items.get(position)).getStock()) {
			((CartItem) adapter.items.get(position)).setCount(++count);
			holder.countInput.setText(String.valueOf(count));
			if (adapter.listener != null) {
				adapter.listener.onSelectionSummary(adapter.countChecked(), adapter.totalPrice());
			}
		} else {
			if (count == 0) {
				AppUtils.showShortToast(adapter.context, "该商品已售完");
			} else {
				AppUtils.showShortToast(adapter.context, "数量已达当前库存数");
			}
		}
	}
}
