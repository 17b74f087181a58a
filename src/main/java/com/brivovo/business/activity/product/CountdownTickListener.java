package com.brivovo.business.activity.product;

import android.widget.Chronometer;
import android.widget.Chronometer.OnChronometerTickListener;

import com.brivovo.business.bean.GroupBuy;

/** 倒数计时 */
final class CountdownTickListener implements OnChronometerTickListener {

	private final TuanViewHolder holder;
	private final GroupBuy item;
	
	CountdownTickListener(TuanViewHolder viewHolder, GroupBuy groupBuy) {
		holder = viewHolder;
		item = groupBuy;
	}

	/**
	 * Runs on each chronometer tick and re-binds the captured group buy, keeping the label and button
	 * in step with the deadline.
	 */
	@Override
	public void onChronometerTick(Chronometer chronometer) {
		holder.bind(item);
	}
}
