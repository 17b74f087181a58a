/*
 * Binds a list of Promotion objects to rows that show a picture, a title, a validity date range
 * and a status badge. Rows are recycled through a PrivilegeViewHolder kept in each view's tag, and
 * a recycled row's picture is cleared before it is rebound. Title, picture and date are skipped
 * rather than cleared when they are null or 0, so such a row keeps the text left by the promotion
 * it showed before.
 */
package com.brivovo.business.adapter;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.brivovo.business.bean.Promotion;
import com.brivovo.business.region.ImageLoader;
import com.brivovo.gongyifang.R;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

public final class PrivilegeListAdapter extends BaseAdapter {
	
	/**
	 * Static, so every instance and every getView call share one formatter; SimpleDateFormat is
	 * not thread-safe.
	 */
	public static SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");

	private Context context;
	private ArrayList items;
	
	private  int unusedCount = 0;
	/**
	 * Picture height in pixels; 0 keeps the layout's size.
	 */
	private  int imageSize = 0;
	
	private LayoutInflater inflater;
	private ImageLoader imageLoader;
	
	public PrivilegeListAdapter(Context context, ArrayList items,int imageSize) {
		
		this.context = context;
		this.items = items;
		this.imageSize = imageSize;
		imageLoader = new ImageLoader();
		inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}
	
	
	@Override
	public int getCount() {
		// A null list counts as empty, so the list shows no rows instead of failing.
		return items != null ? items.size() : 0;
	}

	@Override
	public Object getItem(int position) {
		return items.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		PrivilegeViewHolder viewHolder;
		
		if (convertView == null) {

			convertView = inflater.inflate(R.layout.privilege_list_item, null);
			viewHolder = new PrivilegeViewHolder(this);
			
			viewHolder.icon = (ImageView) convertView.findViewById(R.id.privilege_img);
			// For example, an imageSize of 120 gives a 240 by 120 picture.
			if(imageSize != 0 ){
				// 宽度为高度的两倍
				viewHolder.icon.setLayoutParams(new FrameLayout.LayoutParams(imageSize * 2, imageSize));
			}
			
			viewHolder.tagIcon = (ImageView) convertView.findViewById(R.id.privilege_tagImg_iv);
			viewHolder.describeText = (TextView) convertView.findViewById(R.id.privilege_list_describe);
			viewHolder.dateText = (TextView) convertView.findViewById(R.id.privilege_list_date);
			
			convertView.setTag(viewHolder);
		} else {

			viewHolder = (PrivilegeViewHolder) convertView.getTag();
			
			// Clears the earlier promotion's picture so a recycled row does not keep it.
			viewHolder.icon.setImageDrawable(new BitmapDrawable());
		}
		
		
		/*********描述信息******************/
		if(null != ((Promotion) items.get(position)).title) {
			// A null title leaves the description text unchanged, which on a recycled row is the
			// previous promotion's title.
			viewHolder.describeText.setText(((Promotion) items.get(position)).title);
		}
		/**************图片***************/
		if(null != ((Promotion) items.get(position)).picUrl ){
			// The tag is set to the same URL passed to loadImage, which records the picture this
			// row last asked for.
			viewHolder.icon.setTag(((Promotion) items.get(position)).picUrl);
			imageLoader.loadImage(((Promotion) items.get(position)).picUrl, viewHolder.icon);
		}
		/*************有效日期********************/
		if(0 != ((Promotion) items.get(position)).startTime && 0 != ((Promotion) items.get(position)).endTime){
			// Both times must be non-zero and are read as milliseconds since the epoch. If either
			// is 0, the date line is skipped and the old text stays.
			long startDate = ((Promotion) items.get(position)).startTime; 
			long endDate = ((Promotion) items.get(position)).endTime;
			String start = dateFormat.format(new Date(startDate));
			String end = dateFormat.format(new Date(endDate));
			// The resource string takes the start and end dates, both formatted as yyyy-MM-dd, as
			// its two arguments.
			String date = String.format(context.getString(R.string.menu_privilege_date_format), start,end);
			
			viewHolder.dateText.setText(date);
		}
		
		/*********已过期或未开始标识******************/
		switch (((Promotion) items.get(position)).status) {
		// Status 1 hides the badge, and statuses 2 and 3 show the not-started and expired images.
		// Any other value leaves the badge as the recycled row had it.
		case 1:
			viewHolder.tagIcon.setVisibility(View.GONE);
			break;
		case 2:// 未开始
			viewHolder.tagIcon.setVisibility(View.VISIBLE);
			viewHolder.tagIcon.setImageResource(R.drawable.privilege_unstart);
			break;
		case 3:// 已过期
			viewHolder.tagIcon.setVisibility(View.VISIBLE);
			viewHolder.tagIcon.setImageResource(R.drawable.privilege_isover);
			break;
		default:
			break;
		}
		
		return convertView;
	}

}
