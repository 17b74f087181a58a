/*
 * Closes the web page by finishing the inner activity, then empties the WebView and passes the
 * holder to clearWebView.
 */
package com.brivovo.business.activity.more;

import android.view.View;

//关闭页面
final class WebViewCloseClickListener implements View.OnClickListener {
	final WebViewContainerActivity activity;

	WebViewCloseClickListener(WebViewContainerActivity webViewContainerActivity) {
		activity = webViewContainerActivity;
	}

	@Override
	public final void onClick(View v) {
		// 返回
		activity.activity.finish();
		activity.webView.removeAllViews();
		WebViewContainerActivity.clearWebView(activity);
	}
}
