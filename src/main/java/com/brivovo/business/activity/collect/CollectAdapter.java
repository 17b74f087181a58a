/*
 * Adapts the shared list of CollectedProduct entries to rows of the collect_item layout, reusing
 * recycled row views through a ViewHolder kept in each view's tag. Each row gets its icon from
 * ImageLoader plus name, price and popularity text.
 */
package com.brivovo.business.activity.collect;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.brivovo.business.bean.CollectedProduct;
import com.brivovo.business.region.ImageLoader;
import com.brivovo.gongyifang.R;

import java.util.List;

public final class CollectAdapter extends BaseAdapter {
	private LayoutInflater inflater;
	/**
	 * The same list object the activity holds, so its changes show after notifyDataSetChanged.
	 */
	private List items;
	private ImageLoader imageLoader;

	public CollectAdapter(Activity activity, List list) {
		items = list;
		inflater = LayoutInflater.from(activity);
		imageLoader = new ImageLoader();
	}

	@Override
	public final int getCount() {
		return items.size();
	}

	@Override
	public final Object getItem(int position) {
		return items.get(position);
	}

	@Override
	public final long getItemId(int position) {
		// Row ids are just positions, so they shift when an item is removed.
		return position;
	}

	@Override
	public final View getView(int position, View view, ViewGroup parent) {
		ViewHolder holder;
		if (view == null) {
			holder = new ViewHolder(this);
			view = inflater.inflate(R.layout.collect_item, null);
			holder.icon = (ImageView) view.findViewById(R.id.collect_item_img);
			holder.titleText = (TextView) view.findViewById(R.id.collect_item_title);
			holder.priceText = (TextView) view.findViewById(R.id.collect_item_price);
			holder.countText = (TextView) view.findViewById(R.id.collect_item_count);
			view.setTag(holder);
		} else {
			holder = (ViewHolder) view.getTag();
		}
		String iconUrl = ((CollectedProduct) items.get(position)).icon;
		// The tag holds the URL of the item this row now shows, even when the row view was
		// recycled from another item.
		holder.icon.setTag(iconUrl);
		imageLoader.loadImage(iconUrl, holder.icon);
		holder.titleText.setText(((CollectedProduct) items.get(position)).name);
		holder.priceText.setText("￥" + ((CollectedProduct) items.get(position)).price);
		holder.countText.setText(((CollectedProduct) items.get(position)).popularity + "人收藏");
		return view;
	}
}
