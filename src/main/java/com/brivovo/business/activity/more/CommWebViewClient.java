/*
 * Keeps navigation inside the WebView, except for URLs containing .apk, which are sent to the
 * system as a VIEW intent. It always returns true, so the WebView never loads on its own, and a
 * null URL is dropped.
 */
package com.brivovo.business.activity.more;

import android.content.Intent;
import android.net.Uri;
import android.webkit.WebView;
import android.webkit.WebViewClient;

final class CommWebViewClient extends WebViewClient {
	final CommWebViewActivity activity;
	CommWebViewClient(CommWebViewActivity activity) {
		this.activity = activity;
	}
	@Override
    public final boolean shouldOverrideUrlLoading(WebView view, String url) {  
        if (url != null) {
        	if (url.contains(".apk")) {// 判断url中包含.apk
        		Uri uri = Uri.parse(url);  
        		Intent intent = new Intent(Intent.ACTION_VIEW, uri);  
        		this.activity.startActivity(intent);
        	} else {  
        		view.loadUrl(url);  
        	}  
        }
        return true;  
    }  

}
