/*
 * Shows a full-screen WebView that loads the OAuth 2 authorize URL, which OAuthManager builds from
 * the OAuthInfo passed in the launching intent. JavaScript and zoom are enabled for that page. An
 * OAuthWebViewClient is then attached to handle the page's navigation.
 */
package com.brivovo.business.qq.weibo.webview;

import android.app.Activity;
import android.os.Bundle;
import android.util.Log;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.LinearLayout;

import com.brivovo.business.qq.weibo.oauthv2.OAuthInfo;
import com.brivovo.business.qq.weibo.oauthv2.OAuthManager;

public class OAuthV2AuthorizeWebView extends Activity {

	OAuthInfo oauthInfo;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		LinearLayout webViewContainer = new LinearLayout(this);
		WebView webView = new WebView(this);
		webViewContainer.addView(webView, new ViewGroup.LayoutParams(
				ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.FILL_PARENT));
		setContentView(webViewContainer);
        
		// The intent must carry extras holding a Serializable OAuthInfo under "oauth". With no
		// extras, getExtras() returns null and this line throws NullPointerException. A value of
		// another type throws ClassCastException.
		oauthInfo = (OAuthInfo) this.getIntent().getExtras().getSerializable("oauth");
        
		String connUrl=OAuthManager.getAuthorizeUrl(oauthInfo);       

		WebSettings webSettings = webView.getSettings();		
		webSettings.setJavaScriptEnabled(true);
		webSettings.setSupportZoom(true);
		webView.requestFocus();
		webView.loadUrl(connUrl);
		System.out.println(connUrl);
	
		Log.i("OAuthV2AuthorizeWebView", "WebView Starting....");
		
		// The client is attached after loadUrl has been called, so it only sees navigation events
		// from this point onward.
		webView.setWebViewClient(new OAuthWebViewClient(this));
	}
}
