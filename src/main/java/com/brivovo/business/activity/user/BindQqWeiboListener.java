package com.brivovo.business.activity.user;

import android.text.TextUtils;

import com.brivovo.business.custom.AppUtils;
import com.brivovo.business.custom.Logger;
import com.brivovo.business.qq.weibo.oauthv2.OAuthInfo;
import com.brivovo.business.service.UrlBuilder;
import com.brivovo.business.share.ShareCallback;

/**
 * Receives the QQ Weibo authorization result and turns its OAuth fields into a bind request with
 * bind type 1.
 */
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
    // Without a token there is nothing to bind, so only an error is logged and no request is sent.
    if ((info == null) || (TextUtils.isEmpty(info.getToken()))) {
      Logger.logError(BindWeiboActivity.TAG, "qq,token==null");
      return;
    }
    // The action name comes first, then 8 name/value pairs: 1 + 16 = 17 entries.
    String[] arrayOfString = new String[17];
    arrayOfString[0] = "bindWeibo";
    arrayOfString[1] = "uid";
    arrayOfString[2] = AppUtils.currentUser.userId;
    arrayOfString[3] = "type";
    arrayOfString[4] = "1";
    arrayOfString[5] = "qq_openid";
    arrayOfString[6] = info.getOpenId();
    arrayOfString[7] = "qq_nonce";
    arrayOfString[8] = info.getNonce();
    arrayOfString[9] = "qq_signature_method";
    arrayOfString[10] = info.getSignatureMethod();
    arrayOfString[11] = "qq_token";
    arrayOfString[12] = info.getToken();
    arrayOfString[13] = "qq_timestamp";
    arrayOfString[14] = info.getTimestamp();
    arrayOfString[15] = "qq_veritier";
    arrayOfString[16] = info.getVeritier();
    // Type 1 here matches the "type" value of "1" put in the parameters above.
    BindWeiboActivity.requestBind(this.activity, 1, UrlBuilder.joinUrl(true, false, UrlBuilder.appendShopId(arrayOfString)));
  }
}
