/*
 * Holds one group-buy row's views and sets its buy button and remaining-time label from a
 * GroupBuy. TuanListAdapter fills the view fields once per new row and calls bind on every
 * getView. Because bind compares the item's end time with the device clock, calling it again
 * updates the state as time passes.
 */
package com.brivovo.business.activity.product;

import android.content.res.ColorStateList;
import android.view.View;
import android.widget.Button;
import android.widget.Chronometer;
import android.widget.ImageView;
import android.widget.TextView;

import com.brivovo.business.bean.GroupBuy;
import com.brivovo.gongyifang.R;

/** item的ViewHolder */
final class TuanViewHolder {

	/**
	 * Back reference used to reach the activity's resources for colours and drawables.
	 */
	final TuanListAdapter adapter;
	ImageView picture;
	TextView title;
	TextView totalPrice;
	ImageView freeDeliveryIcon;
	TextView originPrice;
	TextView remainTime;
	Button buyButton;
	/**
	 * The adapter starts and stops this chronometer; bind itself does not touch it.
	 */
	Chronometer remainTimer;

	TuanViewHolder(TuanListAdapter listAdapter) {
		adapter = listAdapter;
	}

	/** 绑定倒计时 */
	final void bind(GroupBuy groupBuy) {
		// endTime，有效时间
		long remain = groupBuy.endTime * 1000L - System.currentTimeMillis();

		// endTime is in seconds and scaled to ms: endTime 100 with the clock at 40000 ms gives
		// remain 60000. Time left with remainCount > 0 means buyable; time left with
		// remainCount <= 0 means sold out; remain <= 0 means ended.
		if (remain > 0 && groupBuy.remainCount > 0) {
			// 可以购买
			buyButton.setText("立即抢购");
			// The red selector lets the text colour follow the button's pressed state, while the
			// sold-out and ended states use a single grey colour.
			ColorStateList colorStateList = adapter.activity.getResources()
					.getColorStateList(R.drawable.selector_textcolor_red);
			buyButton.setTextColor(colorStateList);
			// Every branch sets text, colour, tag and background, because a recycled button keeps
			// the previous row's look.
			buyButton.setTag(groupBuy.groupBuyId);
			buyButton.setBackgroundResource(R.drawable.selector_btn_normal_red);

		} else if (remain > 0 && groupBuy.remainCount <= 0) {
			// 卖光了
			buyButton.setText("卖光了");
			buyButton.setTextColor(adapter.activity.getResources().getColor(
					R.color.gray_textcolor));
			buyButton.setTag(groupBuy.groupBuyId);
			buyButton.setBackgroundResource(R.drawable.btn_normal_grey);
		} else {
			// 已结束
			buyButton.setText("已结束");
			buyButton.setTextColor(adapter.activity.getResources().getColor(
					R.color.gray_textcolor));
			buyButton.setTag(groupBuy.groupBuyId);
			buyButton.setBackgroundResource(R.drawable.btn_normal_grey);
		}

		// The remaining-time label is hidden once the deadline passes. Otherwise its text is
		// rebuilt from endTime on each bind.
		if (remain > 0) {
			remainTime.setVisibility(View.VISIBLE);
			// formatCountdown gets the raw endTime in seconds, not the computed remain.
			remainTime.setText("剩余时间：" + PrivilegeActivity.formatCountdown(groupBuy.endTime));
		} else {
			remainTime.setVisibility(View.GONE);
		}
	}
}
