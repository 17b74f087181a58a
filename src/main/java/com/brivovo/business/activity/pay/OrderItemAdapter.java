/*
 * Adapter over PayoffOrderItemActivity.items, read live on every call. Each row shows a cart
 * item's name, unit price, remark, properties, count and picture in the
 * activity_payoff_orderproduct_item layout.
 */
package com.brivovo.business.activity.pay;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.brivovo.business.bean.CartItem;
import com.brivovo.business.region.ImageLoader;
import com.brivovo.gongyifang.R;

/**
 * Rows of the ordered cart items, in the cart's order, drawn like OrderProductAdapter's rows.
 */
final class OrderItemAdapter extends BaseAdapter {
	final PayoffOrderItemActivity activity;
	/**
	 * One loader per adapter, shared by all rows of this list.
	 */
	private final ImageLoader imageLoader = new ImageLoader();

	OrderItemAdapter(PayoffOrderItemActivity activity) {
		this.activity = activity;
	}

	@Override
	public final int getCount() {
		return activity.items.size();
	}

	@Override
	public final Object getItem(int position) {
		return activity.items.get(position);
	}

	@Override
	public final long getItemId(int position) {
		return position;
	}

	@Override
	public final View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			// With a null parent, the root layout params from the XML are not applied, and the
			// list supplies its own.
			convertView = LayoutInflater.from(activity).inflate(R.layout.activity_payoff_orderproduct_item, null);
		}
		// Rows use no holder: each bind looks up all six views again, and every field is set so
		// nothing stays from a recycled row.
		CartItem item = (CartItem) activity.items.get(position);
		((TextView) convertView.findViewById(R.id.orderproduct_title)).setText(item.getDishName());
		((TextView) convertView.findViewById(R.id.orderproduct_price)).setText("￥" + item.getUnitPrice());
		((TextView) convertView.findViewById(R.id.shopcart_scroll_item_content)).setText(item.getRemarkText());
		((TextView) convertView.findViewById(R.id.tv_shopcart_scroll_item_type)).setText(item.getPropertyText());
		((TextView) convertView.findViewById(R.id.orderproduct_number)).setText(String.valueOf(item.getCount()));
		ImageView image = (ImageView) convertView.findViewById(R.id.img_orderproduct);
		// The tag is reset to this item's picture URL before loadImage on every bind, recycled
		// rows included.
		image.setTag(item.getPicUrl());
		imageLoader.loadImage(item.getPicUrl(), image);
		return convertView;
	}
}
