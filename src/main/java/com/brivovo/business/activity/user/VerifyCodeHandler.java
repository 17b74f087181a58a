/*
 * Turns the send-code outcome from VerifyCodeFetchRunnable into a toast on BindPhone2. Message 1
 * with a reply containing code 100 confirms sending, and any other reply shows the server's
 * "message" field when present. Message 2, or a null reply, shows a failure toast.
 */
package com.brivovo.business.activity.user;

import android.os.Handler;
import android.os.Message;

import org.json.JSONException;
import org.json.JSONObject;

import com.brivovo.business.custom.AppUtils;

/**
 * 验证码发送结果回调方法
 * @see VerifyCodeFetchRunnable
 * @see com.brivovo.business.activity.user.BindPhone2#startRequest(BindPhone2)
 */
final class VerifyCodeHandler extends Handler {
    final BindPhone2 activity;

    VerifyCodeHandler(BindPhone2 activity) {
        this.activity = activity;
    }

    @Override
    public final void handleMessage(Message msg) {
        super.handleMessage(msg);
        if (msg.what == 1) {
            String responseData = (String) msg.obj;

            // The fetch passes httpGet's result through unchecked, so message 1 may still carry
            // null.
            if (responseData != null) {
                if (responseData.contains("\"code\":100")) {
                    AppUtils.showShortToast(activity, "验证码已发送");
                } else {
                    try {
                        JSONObject jsonObj = new JSONObject(responseData);
                        // A reply with no message field, or with it set to JSON null, shows no
                        // toast at all.
                        if (!jsonObj.isNull("message")) {
                            AppUtils.showShortToast(activity, jsonObj.getString("message"));
                        }
                    } catch (JSONException ex) {
                        ex.printStackTrace();
                    }
                }
            } else {
                AppUtils.showShortToast(activity, "验证码发送失败");
            }

        } else if (msg.what == 2) {
            AppUtils.showShortToast(activity, "验证码发送失败");
        }
    }
}
