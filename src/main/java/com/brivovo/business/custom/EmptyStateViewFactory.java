/*
 * Builds, in code, a centred vertical LinearLayout that fills its parent and holds an optional
 * icon above a message text chosen by an integer type.
 */
package com.brivovo.business.custom;

import android.content.Context;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brivovo.gongyifang.R;

/**
 * Builds the placeholder shown in place of a list or page: an icon and a message chosen by type.
 */
public final class EmptyStateViewFactory {

	public static LinearLayout createEmptyView(Context context, int type) {
		LinearLayout layout = new LinearLayout(context);
		layout.setOrientation(LinearLayout.VERTICAL);
		layout.setGravity(Gravity.CENTER);
		layout.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
				LinearLayout.LayoutParams.MATCH_PARENT));
		// Type 10 gets text only, with no icon; every other type, listed or not, shows the no_data
		// picture above the text.
		if (type != 10) {
			ImageView icon = new ImageView(context);
			icon.setImageResource(R.drawable.no_data);
			layout.addView(icon);
		}
		TextView text = new TextView(context);
		// The fixed id lets a caller find and change the message after the view is built.
		text.setId(R.id.empty_message);
		text.setGravity(Gravity.CENTER);
		text.setText(getMessage(type));
		layout.addView(text);
		return layout;
	}

	private static String getMessage(int type) {
		switch (type) {
		case 0: return "网络不可用，请检查网络设置";
		case 4: return "暂无优惠活动";
		case 5: return "您还没有收藏商品";
		case 6: return "暂无消息";
		case 7: return "暂无商家资讯";
		case 10: return "没有更多了";
		case 16: return "购物车还是空的";
		case 18: return "暂无可用的消费方式";
		case 19: return "暂无可用的支付方式";
		case 20: return "暂无咨询";
		case 21: return "该商品暂无评价";
		case 22: return "暂无评价";
		// Any type not listed, such as 1 or 3, falls through to the generic load-failed text.
		default: return "加载失败，暂无数据";
		}
	}
}
