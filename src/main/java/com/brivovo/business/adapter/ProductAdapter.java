/*
 * Shows ExtraFunc entries as icon and name cells. getView inflates gyf_extra_item once per cell
 * and caches its views in an ExtraViewHolder tag. It clears a recycled cell's icon background and
 * name, then loads the icon only when its URL is non-null and non-empty, and writes the name.
 */
package com.brivovo.business.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.brivovo.business.bean.ExtraFunc;
import com.brivovo.business.region.ImageLoader;
import com.brivovo.gongyifang.R;

import java.util.List;

public final class ProductAdapter extends BaseAdapter {

	private LayoutInflater inflater;
	private ImageLoader imageLoader;
	/**
	 * Raw list; getView casts each element to ExtraFunc.
	 */
	private List items;

	public ProductAdapter(List items, Context context) {
		this.items = items;
		inflater = LayoutInflater.from(context);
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
		return position;
	}

	@Override
	public final View getView(int position, View convertView, ViewGroup parent) {

		ExtraViewHolder holder;
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.gyf_extra_item, null);
			holder = new ExtraViewHolder(this);
			holder.icon = (ImageView) convertView.findViewById(R.id.fuc_iv);
			holder.name = (TextView) convertView.findViewById(R.id.fucName_tv);
			convertView.setTag(holder);
		} else {
			holder = (ExtraViewHolder) convertView.getTag();
			// Clearing first means an item with no icon URL shows no icon rather than the one left
			// by the previous item in that cell.
			holder.icon.setBackgroundDrawable(null);
			holder.name.setText(null);
		}
		// A null or empty icon URL skips both the tag and the load request.
		if (((ExtraFunc) items.get(position)).funcIcon != null && !"".equals(((ExtraFunc) items.get(position)).funcIcon)) {
			holder.icon.setTag(((ExtraFunc) items.get(position)).funcIcon);
			imageLoader.loadImage(((ExtraFunc) items.get(position)).funcIcon, holder.icon);
		}
		holder.name.setText(((ExtraFunc) items.get(position)).funcName);
		return convertView;

	}
}
