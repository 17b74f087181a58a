/*
 * Sends a bind request once the QQ Weibo authorization finishes. A missing info object or an empty
 * token is logged and nothing is sent. Otherwise the OAuth fields are packed into a flat array,
 * turned into a URL by UrlBuilder, and handed to BindWeiboActivity.requestBind with bind type 1.
 */
package com.brivovo.business.activity.user;

import android.text.TextUtils;

import com.brivovo.business.custom.AppUtils;
import com.brivovo.business.custom.Logger;
import com.brivovo.business.qq.weibo.oauthv2.OAuthInfo;
import com.brivovo.business.service.UrlBuilder;
import com.brivovo.business.share.ShareCallback;

final class BindQqWeiboListener
  implements ShareCallback
{
  final BindWeiboActivity activity;

  BindQqWeiboListener(BindWeiboActivity activity)
  {
    this.activity = activity;
  }

  @Override
  public final void onAuthorized(OAuthInfo info) {
    if ((info == null) || (TextUtils.isEmpty(info.getToken()))) {
      Logger.logError(BindWeiboActivity.TAG, "qq,token==null");
      return;
    }
    // The first entry is followed by eight key-value pairs, so even indexes from 2 on hold keys
    // and odd indexes hold values.
    String[] params = new String[17];
    params[0] = "bindWeibo";
    params[1] = "uid";
    params[2] = AppUtils.currentUser.userId;
    params[3] = "type";
    // The type value "1" matches the bind type passed to requestBind below.
    params[4] = "1";
    params[5] = "qq_openid";
    params[6] = info.getOpenId();
    params[7] = "qq_nonce";
    params[8] = info.getNonce();
    params[9] = "qq_signature_method";
    params[10] = info.getSignatureMethod();
    params[11] = "qq_token";
    params[12] = info.getToken();
    params[13] = "qq_timestamp";
    params[14] = info.getTimestamp();
    params[15] = "qq_veritier";
    params[16] = info.getVerifier();
    BindWeiboActivity.requestBind(this.activity, 1, UrlBuilder.joinUrl(true, false, UrlBuilder.appendShopId(params)));
  }
}
