/*
 * The redirect is caught as soon as it starts and loading is stopped, so the redirect page itself
 * is never shown.
 */
package com.brivovo.business.qq.weibo.webview;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.http.SslError;
import android.webkit.SslErrorHandler;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.brivovo.business.qq.weibo.oauthv2.OAuthManager;

/**
 * Watches the sign-in page. When it redirects with "access_token=", the token goes into the
 * activity's OAuthInfo, which is handed back as result 2 under "oauth". A page that cannot load
 * closes the screen with no result, which the caller reads as not signed in.
 */
final class OAuthWebViewClient extends WebViewClient {
	final OAuthV2AuthorizeWebView activity;

	OAuthWebViewClient(OAuthV2AuthorizeWebView activity) {
		this.activity = activity;
	}

	@Override
	public final void onPageStarted(WebView view, String url, Bitmap favicon) {
		if (url != null && url.contains("access_token=")) {
			view.stopLoading();
			// The return value is ignored: result 2 is set even if no token could be read, which
			// leaves mode 1 on the OAuthInfo for the caller to check.
			OAuthManager.parseAuthorizeResult(url, activity.oauthInfo);
			activity.setResult(2, new Intent().putExtra("oauth", activity.oauthInfo));
			activity.finish();
			return;
		}
		super.onPageStarted(view, url, favicon);
	}

	@Override
	public final void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
		// No setResult call here, so the caller gets the default RESULT_CANCELED and no data.
		activity.finish();
	}

	@Override
	public final void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
		if (error.getUrl() != null && error.getUrl().contains("open.t.qq.com"))
			handler.proceed();
		else
			handler.cancel();
	}
}
