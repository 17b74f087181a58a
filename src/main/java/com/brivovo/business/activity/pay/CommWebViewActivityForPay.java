/*
 * A payment page that reuses the common web view screen and exposes a PayContextHolder to page
 * scripts under the name AndroidMethod.
 */
package com.brivovo.business.activity.pay;

import android.os.Bundle;

import com.brivovo.business.activity.more.CommWebViewActivity;

/** 支付页面 **/
public class CommWebViewActivityForPay extends CommWebViewActivity {
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// 在js中注册供外部调用接口的实现类
		webView.addJavascriptInterface(new PayContextHolder(this, this),
				"AndroidMethod");
	}
}
