/*
 * Fills a list with MerchantInfo rows showing title, content and date. The first time a row view
 * is inflated, getView sets padding, margins, width and text sizes in dp through DisplayUtil and
 * stores the text views in a MerchantViewHolder tag. A recycled row skips that setup and only has
 * its three texts replaced. The list is kept by reference, so later changes show only after
 * notifyDataSetChanged.
 */
package com.brivovo.business.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.brivovo.business.bean.MerchantInfo;
import com.brivovo.business.region.DisplayUtil;
import com.brivovo.gongyifang.R;

import java.util.List;

public final class MerchantInfoAdapter extends BaseAdapter {

	private Context context;
	/**
	 * Raw list; getView casts every element to MerchantInfo, so any other element type fails at
	 * bind time.
	 */
	private List merchants;

	public MerchantInfoAdapter(Context context, List merchants) {
		this.context = context;
		this.merchants = merchants;
	}

	@Override
	public final int getCount() {
		return merchants.size();
	}

	@Override
	public final Object getItem(int position) {
		return merchants.get(position);
	}

	@Override
	public final long getItemId(int position) {
		// The position doubles as the row id, so ids are not stable when the list changes order.
		return position;
	}

	@Override
	public final View getView(int position, View convertView, ViewGroup parent) {

		MerchantViewHolder holder;
		// Sizing runs only for newly inflated views; a recycled view already carries these
		// settings from its first inflation.
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(R.layout.menu_mechantinfo_listview_item, null);
			RelativeLayout relativeLayoutItem = (RelativeLayout) convertView.findViewById(R.id.rl_mechant_info_item);
			relativeLayoutItem.setPadding(DisplayUtil.dpToPx(24F), DisplayUtil.dpToPx(24F), 0, DisplayUtil.dpToPx(24F));
			convertView.findViewById(R.id.tv_mechant_info_item_title);
			TextView contentView = (TextView) convertView.findViewById(R.id.tv_mechant_info_item_content);
			RelativeLayout.LayoutParams contentViewParams = (RelativeLayout.LayoutParams) contentView.getLayoutParams();
			// The content column gets a fixed 520 dp width, converted to pixels for the current
			// screen.
			contentViewParams.width = DisplayUtil.dpToPx(520F);
			contentViewParams.rightMargin = DisplayUtil.dpToPx(32F);
			contentViewParams.topMargin = DisplayUtil.dpToPx(16F);
			DisplayUtil.setTextSizeDp(contentView, 24F);
			TextView dateView = (TextView) convertView.findViewById(R.id.tv_mechant_info_item_date);
			RelativeLayout.LayoutParams dateViewParams = (RelativeLayout.LayoutParams) dateView.getLayoutParams();
			dateViewParams.topMargin = DisplayUtil.dpToPx(10F);
			DisplayUtil.setTextSizeDp(dateView, 18F);
			ImageView arrawView = (ImageView) convertView.findViewById(R.id.iv_mechant_info_item_arraw);
			RelativeLayout.LayoutParams arrawViewParams = (RelativeLayout.LayoutParams) arrawView.getLayoutParams();
			arrawViewParams.rightMargin = DisplayUtil.dpToPx(24F);
			holder = new MerchantViewHolder(this);
			holder.titleView = (TextView) convertView.findViewById(R.id.tv_mechant_info_item_title);
			holder.contentView = (TextView) convertView.findViewById(R.id.tv_mechant_info_item_content);
			holder.dateView = (TextView) convertView.findViewById(R.id.tv_mechant_info_item_date);
			// The holder is tagged on the row so the else branch can fetch it without looking the
			// views up again.
			convertView.setTag(holder);
		} else {
			holder = (MerchantViewHolder) convertView.getTag();
		}
		// Each bind reads the element at this position again; title, content and date are written
		// on every call, overwriting recycled text.
		holder.titleView.setText(((MerchantInfo) merchants.get(position)).getTitle());
		holder.contentView.setText(((MerchantInfo) merchants.get(position)).getContent());
		holder.dateView.setText(((MerchantInfo) merchants.get(position)).getDate());
		return convertView;
	}
}
