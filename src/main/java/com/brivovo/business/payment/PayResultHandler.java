package com.brivovo.business.payment;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.brivovo.business.custom.AppUtils;
import com.brivovo.business.custom.Logger;

/**
 * Receives payment SDK results on the thread that created it and turns them into controller
 * actions.
 */
final class PayResultHandler extends Handler {
	final PaymentController owner;
	
	PayResultHandler(PaymentController owner) {
		this.owner = owner;
	}
	
	@Override
	public final void handleMessage(Message msg) {
		PayResult result = new PayResult((String) msg.obj);
		
		switch (msg.what) {
		// what 1 carries the raw SDK result string from PayThread. A verified, successful result
		// marks the payment done, notifies the callback and opens the result page. Otherwise the
		// callback is notified without marking success, and the status text is toasted.
		case 1:
			result.parse();
			Logger.logVerbose(owner.TAG, "return val:"+msg.obj);
			Logger.logVerbose(owner.TAG, "result result.meno" + result.memo);
			Logger.logVerbose(owner.TAG, "result.result " + result.result);
			Logger.logVerbose(owner.TAG, "result.status " + result.status);
			Logger.logVerbose(owner.TAG, "result.isSignOk " + result.signOk);
			if (result.signOk && result.resultOk) {
				owner.paymentDone = true;
				owner.notifyCallback();
				owner.openResultPage();
			} else {
				owner.notifyCallback();
				AppUtils.showShortToast(owner.activity, result.status);
			}
			break;
		case 2:
			Toast.makeText(owner.activity, result.getResultText(), Toast.LENGTH_SHORT).show();
			break;
		default:
			break;
		}
	}
}
