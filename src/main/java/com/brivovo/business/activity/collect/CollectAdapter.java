package com.brivovo.business.activity.collect;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.brivovo.business.bean.ServiceItem;
import com.brivovo.business.region.ImageLoader;
import com.brivovo.gongyifang.R;

import java.util.List;

public final class CollectAdapter extends BaseAdapter {
	private LayoutInflater inflater;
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
	public final Object getItem(int i) {
		return items.get(i);
	}

	@Override
	public final long getItemId(int i) {
		// Row ids are positions, so a row's id changes when an earlier row is removed.
		return i;
	}

	@Override
	public final View getView(int i, View view, ViewGroup viewgroup) {
		ViewHolder viewholder;
		// Row views are inflated once and then recycled; the holder kept in the tag avoids
		// repeating findViewById.
		if (view == null) {
			viewholder = new ViewHolder(this);
			view = inflater.inflate(R.layout.collect_item, null);
			viewholder.icon = (ImageView) view.findViewById(R.id.collect_item_img);
			viewholder.titleText = (TextView) view.findViewById(R.id.collect_item_title);
			viewholder.priceText = (TextView) view.findViewById(R.id.collect_item_price);
			viewholder.countText = (TextView) view.findViewById(R.id.collect_item_count);
			view.setTag(viewholder);
		} else {
			viewholder = (ViewHolder) view.getTag();
		}
		String s = ((ServiceItem) items.get(i)).icon;
		// The tag records which URL this recycled ImageView now belongs to.
		viewholder.icon.setTag(s);
		imageLoader.loadImage(s, viewholder.icon);
		viewholder.titleText.setText(((ServiceItem) items.get(i)).name);
		// url carries the parsed originPrice, so "12.5" shows as "￥12.5".
		viewholder.priceText.setText((new StringBuilder("￥"))
				.append(((ServiceItem) items.get(i)).url).toString());
		// sort carries popularity, so 37 shows as "37人收藏".
		viewholder.countText.setText((new StringBuilder(String.valueOf(((ServiceItem) items.get(i)).sort)))
				.append("人收藏").toString());
		return view;
	}
}
