/*
 * Routes every link clicked inside a WebView: a URL that looks like an APK is handed to the system
 * through a VIEW intent, and any other URL loads in the same view.
 */
package com.brivovo.business.activity.more;

import android.content.Intent;
import android.net.Uri;
import android.webkit.WebView;
import android.webkit.WebViewClient;

final class ApkDownloadWebViewClient extends WebViewClient {
	final WebViewContainerActivity activity;

	ApkDownloadWebViewClient(WebViewContainerActivity webViewContainerActivity) {
		activity = webViewContainerActivity;
	}

	@Override
	public final boolean shouldOverrideUrlLoading(WebView view,
			String url) {
		if (url != null) {
			// This is a plain substring test, so ".apk" anywhere in the URL, including a query
			// string, takes the intent path.
			if (url.contains(".apk")) {
				Uri uri = Uri.parse(url);
				Intent intent = new Intent("android.intent.action.VIEW", uri);
				activity.startActivity(intent);
			} else {
				view.loadUrl(url);
			}
		}
		// Returning true for every URL, null included, means the WebView never loads a link by
		// itself; a null URL leads nowhere.
		return true;
	}
}
