/*
 * Shows a web page whose address and title come from the intent, with a back button wired to
 * WebViewCloseClickListener and links handled by ApkDownloadWebViewClient. Offline, it adds the
 * empty-state view built with argument 0 and hides the WebView. Online with a non-blank
 * webviewUrl, types 7, 15 and 17 load the URL as given; every other type, including the default 0,
 * prefixes AppConfig.baseUrl. Pressing back finishes the screen and hands the WebView to a delayed
 * destroy task.
 */
package com.brivovo.business.activity.more;

import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brivovo.business.custom.AppConfig;
import com.brivovo.business.custom.BaseActivity;
import com.brivovo.business.custom.EmptyStateViewFactory;
import com.brivovo.business.custom.Logger;
import com.brivovo.business.custom.NetworkUtils;
import com.brivovo.gongyifang.R;

public class WebViewContainerActivity extends BaseActivity {
	private LinearLayout container;
	private Button leftButton;
	private TextView titleView;
	WebViewContainerActivity activity;
	WebView webView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.common_web_layout);
		this.activity = this;
		this.webView = (WebView) findViewById(R.id.copyright_webview);
		this.container = (LinearLayout) findViewById(R.id.comm_webview_ll);
		this.titleView = (TextView) findViewById(R.id.topbar_title_tv);
		String title = getIntent().getStringExtra("webviewTitleName");
		// A null or empty title keeps whatever text the layout gives the top bar.
		if ((null != title) && (title.length() != 0))
			this.titleView.setText(title);
		this.leftButton = ((Button) findViewById(R.id.topbar_left_btn));
		this.leftButton.setVisibility(View.VISIBLE);
		this.leftButton.setOnClickListener(new WebViewCloseClickListener(this));

		this.webView.setVerticalScrollbarOverlay(true);
		this.webView.getSettings().setJavaScriptEnabled(true);
		this.webView.getSettings().setAllowFileAccess(false);
		this.webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
		this.webView.getSettings().setSavePassword(false);
		this.webView.setWebViewClient(new ApkDownloadWebViewClient(this));

		String url = getIntent().getStringExtra("webviewUrl");
		int urlType = getIntent().getIntExtra("webviewCase", 0);

		if (!NetworkUtils.isNetworkAvailable(this)) {
			this.container.addView(EmptyStateViewFactory.createEmptyView(this.activity, 0));
			this.webView.setVisibility(View.GONE);
		} else if ((null != url) && (url.trim().length() != 0)) {
			switch (urlType) {
			case 7:
				Logger.logVerbose("webview", "webview url: " + url);
				this.webView.loadUrl(url);
				break;
			case 15:
				Logger.logVerbose("webview", "webview url: " + url);
				this.webView.loadUrl(url);
				break;
			case 17:
				Logger.logVerbose("webview", "webview url: " + url);
				this.webView.loadUrl(url);
				break;
			default:
				// For example, type 0 with url help.html loads baseUrl followed by help.html.
				Logger.logVerbose("webview", "webview url: " + AppConfig.baseUrl + url);
				this.webView.loadUrl(AppConfig.baseUrl + url);
			}
		}
	}

	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Only the first press of a held back key acts; every key returns false, so none is
		// reported as handled here.
		if ((keyCode == KeyEvent.KEYCODE_BACK) && (event.getRepeatCount() == 0)) {
			this.activity.finish();
			this.webView.removeAllViews();
			resetWebView();
		}
		return false;
	}

	/**
	 * Hides the WebView and posts WebViewDestroyRunnable to run after the zoom-controls timeout; a
	 * null webView is skipped.
	 */
	final void resetWebView() {
		if (this.webView != null) {
			this.webView.getSettings().setBuiltInZoomControls(true);
			this.webView.setVisibility(View.GONE);
			long timeout = ViewConfiguration.getZoomControlsTimeout();
			Handler handler = new Handler();
			WebViewDestroyRunnable destroyTask = new WebViewDestroyRunnable(this);
			handler.postDelayed(destroyTask, timeout);
		}
	}

	/**
	 * Static hook that only clears the webView field.
	 */
	static void clearWebView(WebViewContainerActivity activity) {
		activity.webView = null;
	}
}
