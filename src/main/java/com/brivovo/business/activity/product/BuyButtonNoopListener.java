/*
 * Gives a button a click handler whose onClick returns at once, so taps on that button have no
 * effect.
 */
package com.brivovo.business.activity.product;

import android.view.View;
import android.view.View.OnClickListener;

/** 占位的点击监听，不做任何操作 */
final class BuyButtonNoopListener implements OnClickListener {

	private final TuanViewHolder holder;

	BuyButtonNoopListener(TuanViewHolder viewHolder) {
		holder = viewHolder;
	}

	@Override
	public void onClick(View v) {

	}
}
