/*
 * Opens WebViewContainerActivity for a numeric menu position. The switch maps the position to a
 * title string and, for most cases, a URL or file-name string from resources, plus a case code.
 * These three values are sent as the extras webviewTitleName, webviewUrl and webviewCase. A
 * position not listed still starts the activity, with null title, null URL and case 0.
 */
package com.brivovo.business.tools;

import android.content.Intent;

import com.brivovo.business.activity.more.WebViewContainerActivity;
import com.brivovo.business.custom.BaseActivity;
import com.brivovo.gongyifang.R;

public final class WebViewLauncher {

	/**
	 * 跳转到某一页面
	 */
	public static void openPage(final BaseActivity activity, int position) {
		Intent intent = new Intent(activity, WebViewContainerActivity.class);
		String webviewTitle = null;
		String webviewUrl = null;
		// Stays 0 for positions 1 and 2 and for any position not listed; every other case sets it
		// to its own position number.
		int webviewCase = 0;
		switch (position) {
			// Case 8 gives a title and a case code but no URL, so webviewUrl is null.
			case 8:							// 程序更新
				webviewTitle = activity.getString(R.string.webview_title_update_version);
				webviewCase = 8;
				break;
			case 5:							// 帮助手册
				webviewTitle = activity.getString(R.string.more_help);
				webviewUrl = activity.getString(R.string.more_help_filename);
				webviewCase = 5;
				break;
			case 4:							// 版权声明
				webviewTitle = activity.getString(R.string.more_copyright);
				webviewUrl = activity.getString(R.string.web_copyright);
				webviewCase = 4; 
				break;
			case 3:							// 隐私保护
				webviewTitle = activity.getString(R.string.more_protect);
				webviewUrl = activity.getString(R.string.web_privacy);
				webviewCase = 3; 
				break;
			case 16:							// 服务协议
				webviewTitle = activity.getString(R.string.more_service);
				webviewUrl = activity.getString(R.string.more_service_filename);
				webviewCase = 16;
				break;
			// Case 1 sets only a title, leaving webviewUrl null and webviewCase 0.
			case 1:							// 关于我们
				webviewTitle = activity.getString(R.string.more_about_us);
				break;
			case 2:					// 用户协议
				webviewTitle = activity.getString(R.string.webview_title_user_protocol);
				webviewUrl = activity.getString(R.string.web_user_protocol);
				break;
			case 6:						// 关于页面
				webviewTitle = activity.getString(R.string.webview_title_wadiankeji);
				webviewUrl = activity.getString(R.string.web_wadianguanjia);
				webviewCase = 6;
				break;
			case 9:						// 更多（1）
				webviewTitle = activity.getString(R.string.webview_title_wadiankeji);
				webviewUrl = activity.getString(R.string.web_more1_html);
				webviewCase = 9;
				break;
			case 10:						// 更多（2）
				webviewTitle = activity.getString(R.string.webview_title_wadiankeji);
				webviewUrl = activity.getString(R.string.web_more2_html);
				webviewCase = 10;
				break;
			case 11:						// 更多（3）
				webviewTitle = activity.getString(R.string.webview_title_wadiankeji);
				webviewUrl = activity.getString(R.string.web_more3_html);
				webviewCase = 11;
				break;
			case 12:						// 更多（4）
				webviewTitle = activity.getString(R.string.webview_title_wadiankeji);
				webviewUrl = activity.getString(R.string.web_more4_html);
				webviewCase = 12;
				break;
			default:
				break;
		}
		// Null values are put as they are; nothing here checks for a missing title or URL.
		intent.putExtra("webviewTitleName", webviewTitle);
		intent.putExtra("webviewUrl", webviewUrl);
		intent.putExtra("webviewCase", webviewCase);
		activity.startActivity(intent);
	}
	
}
