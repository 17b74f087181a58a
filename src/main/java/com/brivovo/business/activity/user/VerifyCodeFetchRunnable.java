/*
 * Performs a GET on activity.keywordsUrl and posts the outcome to verifyHandler. Message what 1
 * carries the response text, and what 2 signals a protocol or I/O failure.
 */
package com.brivovo.business.activity.user;

import java.io.IOException;

import org.apache.http.client.ClientProtocolException;

import com.brivovo.business.custom.AppUtils;

final class VerifyCodeFetchRunnable implements Runnable {
    final BindPhone2 activity;

    VerifyCodeFetchRunnable(BindPhone2 activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
       String responseData;

       try {
    	   responseData = AppUtils.httpGet(activity.keywordsUrl);
    	   // The reply travels as msg.obj, so VerifyCodeHandler must cast it back to String.
    	   activity.verifyHandler.obtainMessage(1, responseData).sendToTarget();
       } catch (ClientProtocolException cpe) {
    	   cpe.printStackTrace();
    	   activity.verifyHandler.sendEmptyMessage(2);
       } catch (IOException ioe) {
    	   ioe.printStackTrace();
    	   activity.verifyHandler.sendEmptyMessage(2);
       }
    }
}
