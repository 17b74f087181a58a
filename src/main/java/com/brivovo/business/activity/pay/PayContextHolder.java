/*
 * Holds a CommWebViewActivityForPay and a Context, both set by its package-private constructor.
 */
package com.brivovo.business.activity.pay;

import android.content.Context;

public final class PayContextHolder {
	final CommWebViewActivityForPay activity;
	Context context;

	 PayContextHolder(CommWebViewActivityForPay activity, Context context) {
		this.activity = activity;
		this.context = context;
	}
}
