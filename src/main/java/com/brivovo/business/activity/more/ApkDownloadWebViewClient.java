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
			String separation) {
		if (separation != null) {
			if (separation.contains(".apk")) {
				Uri Uri = android.net.Uri.parse(separation);
				Intent naIntent = new Intent("android.intent.action.VIEW", Uri);
				activity.startActivity(naIntent);
			} else {
				view.loadUrl(separation);
			}
		}
		return true;
	}
}
