/*
 * Posts the user id and the encoded new password to the reset endpoint on a background thread and
 * reports to the submit handler. It sends 1 when the response contains a code of 100, and
 * otherwise 2, which covers null responses and IO errors.
 */
package com.brivovo.business.activity.user;

import com.brivovo.business.custom.AppUtils;
import com.brivovo.business.service.UrlBuilder;
import com.brivovo.business.region.PasswordEncoder;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

// 重设密码
final class SubmitNewPasswordTask implements Runnable {
    final GetBackPassword3 activity;
    
    SubmitNewPasswordTask(GetBackPassword3 activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        String url = UrlBuilder.buildUrl("findMyPasswordThree");
        List<NameValuePair> params = new ArrayList<NameValuePair>();
        params.add(new BasicNameValuePair("uid", activity.userId));
        // Only the encoded form of the password is placed in the request; the plain text stays in
        // the activity field.
        params.add(new BasicNameValuePair("newPassword", PasswordEncoder
                .encode(activity.password)));

        try {
            String response = AppUtils.httpPost(url, params);
            if (response != null && response.contains("\"code\":100")) {
                activity.submitHandler.sendEmptyMessage(1);
                return;
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        activity.submitHandler.sendEmptyMessage(2);
    }
}
