/*
 * Opens a web page full screen. The URL comes from the adurl extra when it is present and
 * non-empty; otherwise the built-in default is kept. JavaScript and DOM storage are on, file
 * access and password saving are off, and link handling goes to CommWebViewClient. Analytics pause
 * and resume are reported with the activity. The WebView is destroyed only later, by a delayed
 * task.
 */
package com.brivovo.business.activity.more;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.ViewConfiguration;
import android.webkit.WebView;

import com.brivovo.business.custom.BaseActivity;
import com.brivovo.gongyifang.R;
import com.umeng.analytics.MobclickAgent;

public class CommWebViewActivity extends BaseActivity {
	public WebView webView = null;
	private String webUrl = "http://www.appvendor.example";
	private CommWebViewActivity activity;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.common_webview);
		activity = this;
		Intent intent = getIntent();
		// An empty adurl counts as missing, so the default address stays.
		if (intent.hasExtra("adurl") && !"".equals(intent.getStringExtra("adurl"))) {
			webUrl = intent.getStringExtra("adurl");
		}
		webView = (WebView) findViewById(R.id.comm_webview);
		webView.setVerticalScrollbarOverlay(true);
		webView.getSettings().setJavaScriptEnabled(true);
		webView.getSettings().setAllowFileAccess(false);
		webView.getSettings().setDomStorageEnabled(true);
		webView.getSettings().setSavePassword(false);
		webView.setWebViewClient(new CommWebViewClient(this));
		webView.loadUrl(webUrl);
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		if (webView != null) {
			webView.getSettings().setBuiltInZoomControls(true);
			webView.setVisibility(View.VISIBLE);
			// The destroy task runs after the zoom-controls timeout, in milliseconds, and then
			// clears webView.
			long timeout = ViewConfiguration.getZoomControlsTimeout();
			Handler handler = new Handler();
			WebDestroyRunnable destroyTask = new WebDestroyRunnable(this);
			handler.postDelayed(destroyTask, timeout);
		}
	}
	
	@Override
	protected void onPause() {
		super.onPause();
		// umeng 统计
		MobclickAgent.onPause(activity);
	}

	@Override
	protected void onResume() {
		super.onResume();
		// umeng 统计
		MobclickAgent.onResume(activity);
	}

}
