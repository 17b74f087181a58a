package com.brivovo.business.activity.product;

import android.view.View;
import android.view.View.OnClickListener;

import com.brivovo.business.bean.GroupBuy;

/**
 * Holds the GroupBuy captured at bind time. getView creates a new instance per bind, so a recycled
 * row buys its current item.
 */
final class BuyClickListener implements OnClickListener {

	private final TuanViewHolder holder;
	private final GroupBuy item;

	BuyClickListener(TuanViewHolder viewHolder, GroupBuy groupBuy) {
		holder = viewHolder;
		item = groupBuy;
	}

	@Override
	public void onClick(View v) {
		PrivilegeActivity.openTuanDetail(holder.adapter.activity, item.groupBuyId);
	}
}
