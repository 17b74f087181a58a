/*
 * Adapter for the group-buy list of PrivilegeActivity. getView inflates or reuses a row and caches
 * its views in a TuanViewHolder. It fills the picture, title, prices and free-delivery icon,
 * attaches a buy listener for the item, and restarts the row's chronometer with a tick listener
 * built from the same holder and item. It then calls bind once to set the button state and the
 * remaining time.
 */
package com.brivovo.business.activity.product;

import android.graphics.Paint;
import android.os.SystemClock;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.Chronometer;
import android.widget.ImageView;
import android.widget.TextView;

import com.brivovo.business.bean.GroupBuy;
import com.brivovo.business.custom.AppUtils;
import com.brivovo.business.region.ImageLoader;
import com.brivovo.gongyifang.R;

/**
 * Rows read activity.tuanList directly, so that list must change on the UI thread and be followed
 * by notifyDataSetChanged.
 */
final class TuanListAdapter extends BaseAdapter {
	
	/**
	 * Shared by all rows, and holders reach it through holder.adapter.
	 */
	ImageLoader imageLoader;

	/**
	 * Source of tuanList, and of the inflater context and resources used by the rows and holders.
	 */
	final PrivilegeActivity activity;

	TuanListAdapter(PrivilegeActivity privilege) {
		imageLoader = new ImageLoader();
		activity = privilege;
	}

	@Override
	public int getCount() {
		return activity.tuanList.size();
	}

	@Override
	public Object getItem(int position) {
		return activity.tuanList.get(position);
	}

	@Override
	public long getItemId(int position) {
		// Ids are just positions, so they are not stable when the data changes.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// Set in both branches below, so it is never null after the if.
		TuanViewHolder holder = null;
		// A new row inflates its views once and caches them in a holder stored in the view tag.
		// Recycled rows reuse that holder.
		if (convertView == null) {
			convertView = LayoutInflater.from(activity).inflate(
					R.layout.activity_tuan_privilege_tuan_item, null);
			// The holder keeps a back reference to this adapter, which bind uses to reach the
			// activity's resources.
			holder = new TuanViewHolder(this);
			holder.picture = (ImageView) convertView.findViewById(R.id.img_pic);
			holder.title = (TextView) convertView.findViewById(R.id.tv_tuan_title);
			holder.totalPrice = (TextView) convertView
					.findViewById(R.id.tv_tuan_tot_price);
			holder.freeDeliveryIcon = (ImageView) convertView
					.findViewById(R.id.img_free_delivery);
			holder.originPrice = (TextView) convertView
					.findViewById(R.id.tv_tuan_origin_price);
			holder.remainTime = (TextView) convertView
					.findViewById(R.id.tv_remain_time);
			holder.buyButton = (Button) convertView.findViewById(R.id.btn_startBuy);
			// This is a placeholder listener. Every bind replaces it with a BuyClickListener for
			// the current item.
			holder.buyButton.setOnClickListener(new BuyButtonNoopListener(holder));
			holder.remainTimer = (Chronometer) convertView
					.findViewById(R.id.ch_remain_time);

			// Storing the holder as the tag is what lets the else branch find it again when the
			// row is reused.
			convertView.setTag(holder);
		} else {
			holder = (TuanViewHolder) convertView.getTag();
		}
		// getItem casts from the live tuanList, so the position must be within its current size.
		GroupBuy item = (GroupBuy) getItem(position);
		// The picture URL is taken from item.imgUrl and set as the view's tag before loading.
		String url = item.imgUrl;
		holder.picture.setTag(url);
		// The holder's adapter is this adapter, so all rows use the same shared loader.
		holder.adapter.imageLoader.loadImage(url, holder.picture);
		holder.title.setText(item.title);
		// Both prices go through AppUtils.formatDecimal with a yuan sign in front; only the market
		// price gets the strike-through below.
		holder.totalPrice.setText("￥" + AppUtils.formatDecimal(item.price));
		// The free-delivery icon shows only when itemCount is exactly 1. Both branches set
		// visibility, so a recycled row does not keep the previous state.
		if (item.itemCount == 1) {
			holder.freeDeliveryIcon.setVisibility(View.VISIBLE);
		} else {
			holder.freeDeliveryIcon.setVisibility(View.GONE);
		}
		holder.originPrice.setText("￥" + AppUtils.formatDecimal(item.marketPrice));
		// The strike-through is OR-ed into the existing paint flags, so applying it again on
		// recycled rows changes nothing.
		holder.originPrice.setPaintFlags(holder.originPrice.getPaintFlags()
				| Paint.STRIKE_THRU_TEXT_FLAG);
		holder.buyButton.setOnClickListener(new BuyClickListener(holder, item));
		// Stopping, rebasing and restarting makes the chronometer tick about once a second from
		// now. The tick listener is replaced, so a recycled row counts down only its current item.
		holder.remainTimer.stop();
		holder.remainTimer.setBase(SystemClock.elapsedRealtime());
		holder.remainTimer.start();
		holder.remainTimer.setOnChronometerTickListener(new CountdownTickListener(
				holder, item));
		// Binds once immediately so the button and remaining time are correct before the first
		// tick.
		holder.bind(item);

		// The same view is returned whether it is new or recycled, with every per-item field
		// rewritten above.
		return convertView;
	}
}
