/*
 * Binds OrderDetailItem rows for the items of one order. getView inflates order_details_item once
 * per row view and keeps its views in an OrderDetailViewHolder tag. It then writes the texts and
 * asks the adapter's own ImageLoader for the item's first image URL, tagging the ImageView with
 * that URL just before the request.
 */
package com.brivovo.business.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.brivovo.business.bean.OrderDetailItem;
import com.brivovo.business.region.ImageLoader;
import com.brivovo.gongyifang.R;

import java.util.List;

/**
 * Shows OrderDetailItem entries with name, price, count, type description and the first image.
 */
public class OrderDetailAdapter extends BaseAdapter {

	/**
	 * Raw list; getView casts each element to OrderDetailItem.
	 */
	private List orderItems;
	private ImageLoader imageLoader;
	private Context context;

	public OrderDetailAdapter(Context context, List orderItems) {
		this.context = context;
		this.orderItems = orderItems;
		imageLoader = new ImageLoader();
	}

	@Override
	public int getCount() {
		return orderItems.size();
	}

	@Override
	public Object getItem(int position) {
		// Every position returns null here and 0 from getItemId, so callers must read items from
		// their own list.
		return null;
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		OrderDetailViewHolder holder;
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(R.layout.order_details_item, null);
			holder = new OrderDetailViewHolder(this);
			holder.title = (TextView) convertView.findViewById(R.id.orderproduct_title);
			holder.price = (TextView) convertView.findViewById(R.id.orderproduct_price);
			holder.count = (TextView) convertView.findViewById(R.id.orderproduct_number);
			holder.status = (TextView) convertView.findViewById(R.id.tv_shopcart_scroll_item_type);
			holder.progressBar = (ProgressBar) convertView.findViewById(R.id.order_detail_item_progressbar);
			holder.image = (ImageView) convertView.findViewById(R.id.order_detail_item_image);
			convertView.setTag(holder);
		} else {
			holder = (OrderDetailViewHolder) convertView.getTag();
			// A recycled row drops its old image first, so the previous item's picture is not
			// shown while the new one loads.
			holder.image.setImageDrawable(null);
		}
		holder.title.setText(((OrderDetailItem) orderItems.get(position)).productName);
		// A fixed symbol is prefixed to the price, which is appended through string concatenation.
		holder.price.setText("\uFFE5" + ((OrderDetailItem) orderItems.get(position)).productPrice);
		holder.count.setText(String.valueOf(((OrderDetailItem) orderItems.get(position)).productCount));
		holder.status.setText(((OrderDetailItem) orderItems.get(position)).typeDesc);

		String url;
		// imageUrls must not be null; an empty array gives the empty string, which is still tagged
		// and passed to the loader.
		if (((OrderDetailItem) orderItems.get(position)).imageUrls.length > 0) {
			url = ((OrderDetailItem) orderItems.get(position)).imageUrls[0];
		} else {
			url = "";
		}
		holder.image.setTag(url);
		imageLoader.loadImage(url, holder.image);
		return convertView;
	}

	final private static String TAG = OrderDetailAdapter.class.getSimpleName();

}
