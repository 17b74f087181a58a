/*
 * Builds two kinds of dialogs. The first is a bottom share sheet whose channels depend on which
 * app keys are stored in preferences. The second is a confirm dialog driven by a DialogItem, whose
 * two buttons run the item's callbacks and then close the dialog. The share grid's item clicks go
 * to ShareItemClickListener, together with the URL, the share content, the app-share flag and the
 * dialog itself.
 */
package com.brivovo.business.custom;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.GridView;
import android.widget.TextView;

import com.brivovo.business.region.PreferenceUtils;
import com.brivovo.gongyifang.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 处理弹出框的类
 */
public final class DialogHelper {

	/**
	 * 弹出分享渠道选择框
	 * 
	 * @param activity
	 * @param isAppShare
	 * @param url
	 * @param shareContent
	 */
	public static void showShareDialog(final Activity activity,boolean isAppShare,final String url, final String shareContent) {
		// Each entry maps "index" to a fixed channel number, 0 to 3, and "content" to its label.
		// The same list is passed to both the grid adapter and the item click listener.
		final List<Map<String, String>> shareChannelList = new ArrayList<Map<String, String>>();
		if (!TextUtils.isEmpty(PreferenceUtils.getString(activity,"sina_app_key"))) {
			final Map<String, String> shareChannel = new HashMap<String, String>();
			shareChannel.put("index", "0");
			shareChannel.put("content", "新浪微博");
			shareChannelList.add(shareChannel);
		}
		if (!TextUtils.isEmpty(PreferenceUtils.getString(activity,"qq_app_key"))) {
			final Map<String, String> shareChannel = new HashMap<String, String>();
			shareChannel.put("index", "1");
			shareChannel.put("content", "腾讯微博");
			shareChannelList.add(shareChannel);
		}
		// The WeChat key gates both channel 2 and channel 3, so they appear or vanish together.
		// Index numbers stay fixed even when earlier channels are missing.
		if (!TextUtils.isEmpty(PreferenceUtils.getString(activity,"weichat_key"))) {
			final Map<String, String> shareChannel = new HashMap<String, String>();
			shareChannel.put("index", "2");
			shareChannel.put("content", "微信朋友");
			shareChannelList.add(shareChannel);
		}
		if (!TextUtils.isEmpty(PreferenceUtils.getString(activity,"weichat_key"))) {
			final Map<String, String> shareChannel = new HashMap<String, String>();
			shareChannel.put("index", "3");
			shareChannel.put("content", "朋友圈");
			shareChannelList.add(shareChannel);
		}
		
		// With no keys stored, a toast is shown and no dialog is built.
		if(shareChannelList.size()==0){
			AppUtils.showShortToast(activity, "此功能暂未开通");
			return;
		}
		
		final Dialog shareDialog = new Dialog(activity,R.style.no_title_dialog);
		final View shareView=LayoutInflater.from(activity).inflate(R.layout.share_channel_dialog,null);
        final Button cancelBtn = (Button) shareView.findViewById(R.id.share_dialog_cancel);
        final GridView gridView = (GridView) shareView.findViewById(R.id.share_dialog_gridview);
        gridView.setAdapter(new ShareChannelAdapter(shareChannelList, activity));
        
        // The cancel button closes the share dialog through DismissClickListener.
        cancelBtn.setOnClickListener(new DismissClickListener(shareDialog));
        gridView.setOnItemClickListener(new ShareItemClickListener(shareChannelList, activity, url, shareContent,isAppShare,shareDialog));
        shareDialog.setContentView(shareView);
        Window dialogWindow = shareDialog.getWindow();
        // Applies the bottom slide animation style to the dialog window before it is shown.
        dialogWindow.setWindowAnimations(R.style.bottom_dialog_anim_style);
        shareDialog.show();
	}
	
	public static void showCommonDialog(final Context context, final DialogItem item){
		// A null item throws before anything is inflated. A null message throws only after the
		// view and dialog are built, so no dialog is shown in that case either.
		if(item==null) throw new NullPointerException("DialogItem can not be null.");
		final View dialogView=LayoutInflater.from(context).inflate(R.layout.common_dialog,null);
		TextView title = (TextView) dialogView.findViewById(R.id.dialog_title);
		TextView message = (TextView) dialogView.findViewById(R.id.dialog_message);
		Button leftButton = (Button) dialogView.findViewById(R.id.dialog_cancel);
		Button rightButton = (Button) dialogView.findViewById(R.id.dialog_sure);
		final Dialog dialog=new Dialog(context,R.style.blank_dialog);
		dialog.setContentView(dialogView);
		dialog.setCancelable(true);
		// Null title and button texts fall back to "提示", "确定" and "取消".
		if(item.title!=null) 
			title.setText(item.title); else title.setText("提示");
		if(item.message!=null) 
			message.setText(item.message); else 
				throw new NullPointerException("The message of the dialogItem can not be null.");
		if(item.sureText!=null) 
			rightButton.setText(item.sureText); else rightButton.setText("确定");
		if(item.cancelText!=null) 
			leftButton.setText(item.cancelText); else leftButton.setText("取消");
		// Right is the confirm button and left is the cancel button. Each listener calls the
		// matching DialogItem callback and then cancels the dialog.
		rightButton.setOnClickListener(new PositiveClickListener(item,dialog));
		leftButton.setOnClickListener(new NegativeClickListener(item,dialog));
		dialog.show();
	}
}
