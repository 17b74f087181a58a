/*
 * Destroys the holder's WebView and then passes the holder to clearWebView; the webView must not
 * be used again after run().
 */
package com.brivovo.business.activity.more;

//WebView销毁
final class WebViewDestroyRunnable implements Runnable {
	final WebViewContainerActivity activity;

	WebViewDestroyRunnable(WebViewContainerActivity webViewContainerActivity) {
		activity = webViewContainerActivity;
	}

	@Override
	public final void run() {
		activity.webView.destroy();
		WebViewContainerActivity.clearWebView(activity);
	}
}
