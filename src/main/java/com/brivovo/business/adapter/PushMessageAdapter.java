/*
 * Shows at most ten PushMessage entries as rows with title, content and time, greying read
 * messages and showing unread ones in black. New rows get their padding, text sizes and content
 * margin set once in code through DisplayUtil, then keep them when recycled through the
 * PushMessageViewHolder in their tag.
 */
package com.brivovo.business.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.brivovo.business.bean.PushMessage;
import com.brivovo.business.region.DisplayUtil;
import com.brivovo.gongyifang.R;

import java.util.List;

public final class PushMessageAdapter extends BaseAdapter {

	private Context context = null;
	private List items = null;

	public PushMessageAdapter(Context context, List items) {

		this.context = context;
		this.items = items;
	}

	@Override
	public int getCount() {
		
		// Caps the list at 10 rows: 25 messages give 10 and 7 give 7, so items past index 9 never
		// appear.
		if(items.size()<=10){
		
			return items.size();
		}else{
			
			return 10;
		}
	}

	@Override
	public Object getItem(int position) {
		// The list only asks for positions below getCount, so it reads at most the first ten
		// entries.
		return items.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		PushMessageViewHolder holder;
		
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(
					R.layout.menu_push_msg_listview_item, null);
			
			// Sizing runs only at inflation; recycled rows already carry these paddings, sizes and
			// margin.
			RelativeLayout rl = (RelativeLayout) convertView.findViewById(R.id.rl_menu_push_listview_item);
			// Padding is 15 on the left, top and right and 40 at the bottom, each passed through
			// DisplayUtil.dpToPx.
			rl.setPadding(DisplayUtil.dpToPx(15), DisplayUtil.dpToPx(15), DisplayUtil.dpToPx(15), DisplayUtil.dpToPx(40));
			TextView tv_title = (TextView) convertView.findViewById(R.id.tv_menu_push_listview_item_title);
			DisplayUtil.setTextSize(tv_title, 28);
			TextView tv_date = (TextView) convertView.findViewById(R.id.tv_menu_push_listview_itme_date);
			DisplayUtil.setTextSize(tv_date, 18);
			TextView tv_content = (TextView) convertView.findViewById(R.id.tv_menu_push_listview_item_content);
			// Edits the content view's existing RelativeLayout params in place, which keeps the
			// layout rules they already hold.
			RelativeLayout.LayoutParams rlParas = (RelativeLayout.LayoutParams) tv_content.getLayoutParams();
			rlParas.topMargin = DisplayUtil.dpToPx(15);
			DisplayUtil.setTextSize(tv_content, 24);
			
			holder = new PushMessageViewHolder(this);
			// The holder looks up the three text views again by the same ids used for sizing
			// above.
			holder.titleText = (TextView) convertView
					.findViewById(R.id.tv_menu_push_listview_item_title);
			holder.contentText = (TextView) convertView
					.findViewById(R.id.tv_menu_push_listview_item_content);
			holder.dateText = (TextView) convertView
					.findViewById(R.id.tv_menu_push_listview_itme_date);

			convertView.setTag(holder);
		} else {
			holder = (PushMessageViewHolder) convertView.getTag();
		}

		// Text is rebound on every call so a recycled row shows the current message.
		holder.titleText.setText(((PushMessage) items.get(position)).title);
		holder.contentText.setText(((PushMessage) items.get(position)).content);
		holder.dateText.setText(((PushMessage) items.get(position)).addTime); 
		
		// isRead 1 shows gray text and 0 shows black text; any other value keeps the colors the
		// reused row had.
		if(((PushMessage) items.get(position)).isRead == 1){ 
			//已读
			holder.titleText.setTextColor(context.getResources().getColor(R.color.gray_textcolor));
			holder.contentText.setTextColor(context.getResources().getColor(R.color.gray_textcolor));
			holder.dateText.setTextColor(context.getResources().getColor(R.color.gray_textcolor));
			
		}else if(((PushMessage) items.get(position)).isRead == 0){  
			//未读
			holder.titleText.setTextColor(context.getResources().getColor(R.color.black));
			holder.contentText.setTextColor(context.getResources().getColor(R.color.black));
			holder.dateText.setTextColor(context.getResources().getColor(R.color.black));
		}
		
		return convertView;
	}

}
