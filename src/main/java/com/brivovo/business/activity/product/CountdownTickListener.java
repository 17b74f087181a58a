package com.brivovo.business.activity.product;

import android.widget.Chronometer;
import android.widget.Chronometer.OnChronometerTickListener;

import com.brivovo.business.bean.Order;

/** 倒数计时 */
final class CountdownTickListener implements OnChronometerTickListener {

	private final TuanViewHolder holder;
	private final Order item;
	
	CountdownTickListener(TuanViewHolder viewHolder, Order order) {
		holder = viewHolder;
		item = order;
	}

	/**
	 * Runs on each chronometer tick and re-binds the captured order, keeping the label and button
	 * in step with the deadline.
	 */
	@Override
	public void onChronometerTick(Chronometer chronometer) {
		holder.bind(item);
	}
}
