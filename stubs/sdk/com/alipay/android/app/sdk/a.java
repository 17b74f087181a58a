// Stand-in for the Alipay mobile payment SDK (outside SDK, payment not available here).
// a(orderInfo) answers at once that the payment was not made (status 6001, cancelled by the user).
// Only a test may set nextResult, to have the next call answer that string instead.
package com.alipay.android.app.sdk;

import android.app.Activity;
import android.os.Handler;

public class a {
    static final String UNPAID = "resultStatus={6001};memo={cancelled};result={}";

    /** For tests only: the answer of the next a(String) call; null answers unpaid. */
    public static String nextResult;

    public a(Activity activity, Handler handler) {
    }

    public String a(String orderInfo) {
        String result = nextResult;
        nextResult = null;
        return result != null ? result : UNPAID;
    }
}
