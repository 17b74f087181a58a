/*
 * Drives QQ Weibo sharing. authorize opens the OAuth web view for a result, and onAuthResult takes
 * the returned Intent and hands its OAuthInfo to the callback that authorize stored. authorize
 * must therefore run first. share posts text with or without a picture and reports the outcome to
 * a listener.
 */
package com.brivovo.business.share;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;

import com.brivovo.business.custom.Logger;
import com.brivovo.business.qq.weibo.api.WeiboApiClient;
import com.brivovo.business.qq.weibo.oauthv2.OAuthInfo;
import com.brivovo.business.qq.weibo.oauthv2.OAuthManager;
import com.brivovo.business.qq.weibo.webview.OAuthV2AuthorizeWebView;

import org.json.JSONObject;

/**
 * 分享管理（QQ微博）
 */
public class ShareManager {
    public ShareCallback callback;// 回调
    /** 最近创建的实例 */
    public static ShareManager instance;
    private final String tag = ShareManager.class.getSimpleName();

    public ShareManager() {
        instance = this;
    }

    public final void authorize(Activity activity, OAuthInfo oAuthInfo,
            ShareCallback callback) {
        this.callback = callback;
        OAuthManager.getInstance().prepare();
        Intent intent = new Intent(activity, OAuthV2AuthorizeWebView.class);
        intent.putExtra("oauth", oAuthInfo);
        // The result comes back to the given activity under request code 2.
        activity.startActivityForResult(intent, 2);
    }

    /**
     * A null Intent is ignored; the callback runs only when the returned OAuthInfo has mode 0 and
     * a callback is set, and an exception during that step is printed.
     */
    public final void onAuthResult(Intent intent) {
        if (intent == null)
            return;
        OAuthInfo oauth = (OAuthInfo) intent.getExtras().getSerializable(
                "oauth");
        try {
            if (oauth.getMode() == 0 && callback != null) {
                callback.onAuthorized(oauth);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public final void share(OAuthInfo oAuthInfo, String content,
            String pic_path, ShareListener listener) {
        // A new client is built for each call, and JSON output is requested.
        WeiboApiClient api = new WeiboApiClient("2.a");
        try {
            String object = null;
            // A null or empty pic_path selects the text-only add; any other value goes to
            // addWithPicture with that path.
            if (TextUtils.isEmpty(pic_path)) {
                Logger.logVerbose(tag, "QQ微博分享，不含图片");
                object = api.add(oAuthInfo, "json", content, "127.0.0.1");
            } else {
                Logger.logVerbose(tag, "QQ微博分享，含图片:" + pic_path);
                object = api.addWithPicture(oAuthInfo, "json", content, "203.0.113.10",
                        pic_path);
            }
            // The listener gets the response's msg field, "response is null" for an empty
            // response, or "error" when the call or the JSON parsing throws, which includes a
            // missing msg key.
            if (!TextUtils.isEmpty(object)) {
                Logger.logVerbose(tag, object);
                JSONObject json = new JSONObject(object);
                listener.onResult(json.getString("msg"));
                api.close();
            } else {
                listener.onResult("response is null");
            }
        } catch (Exception e) {
            e.printStackTrace();
            listener.onResult("error");
        }
    }
}
