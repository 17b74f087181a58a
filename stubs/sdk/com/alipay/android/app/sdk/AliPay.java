// Stand-in for the Alipay mobile payment SDK (outside SDK, payment not available here).
// pay(orderInfo) answers at once that the payment was not made (status 6001, cancelled by the user).
// Only a test may set nextResult, to have the next call answer that string instead.
package com.alipay.android.app.sdk;

import android.app.Activity;
import android.os.Handler;

public class AliPay {
    static final String UNPAID = "resultStatus={6001};memo={cancelled};result={}";

    /** For tests only: the answer of the next pay(String) call; null answers unpaid. */
    public static String nextResult;

    public AliPay(Activity activity, Handler handler) {
    }

    public String pay(String orderInfo) {
        String result = nextResult;
        nextResult = null;
        return result != null ? result : UNPAID;
    }
}
