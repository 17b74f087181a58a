/*
 * Lets the user bind or unbind a Sina weibo account and a Tencent QQ weibo account. onCreate loads
 * the app keys, shows a provider row only when its stored key is non-empty, and asks the server
 * for the current bind state. The static helpers carry out the steps for the row listeners and
 * callbacks: start OAuth for a provider, send a bind url, confirm and send an unbind request, and
 * repaint the two check buttons from the qqBound and sinaBound flags. The static activity
 * reference and those two flags are shared state.
 */
package com.brivovo.business.activity.user;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.brivovo.business.custom.AppUtils;
import com.brivovo.business.custom.BaseActivity;
import com.brivovo.business.custom.HttpRequest;
import com.brivovo.business.custom.ShareHelper;
import com.brivovo.business.dialog.DialogFactoryImpl;
import com.brivovo.business.qq.weibo.oauthv2.OAuthInfo;
import com.brivovo.business.service.UrlBuilder;
import com.brivovo.business.region.PreferenceUtils;
import com.brivovo.business.share.ShareManager;
import com.brivovo.business.share.WeiboAuthorizer;
import com.brivovo.gongyifang.R;
import com.weibo.sdk.android.Weibo;

public class BindWeiboActivity extends BaseActivity
{
  /**
   * Set in onCreate to the newest instance. Some static helpers use it rather than their host
   * argument for the loading display and for authorization.
   */
  public static BindWeiboActivity activity;
  static final String TAG = BindWeiboActivity.class.getSimpleName();
  private RelativeLayout qqLayout;
  private RelativeLayout sinaLayout;
  boolean qqBound;
  boolean sinaBound;
  Button qqCheckButton;
  Button sinaCheckButton;
  private TextView titleView;

  /**
   * type picks the provider and is sent as a string. UnbindWeiboResultCallback receives the same
   * type value.
   */
  static void requestCancelBind(BindWeiboActivity host, int type)
  {
    AppUtils.displayLoading(activity);
    String url = UrlBuilder.buildUrl("cancelBindWeibo", "uid", AppUtils.currentUser.userId, "type",
        String.valueOf(type));
    new HttpRequest().execute(url, new UnbindWeiboResultCallback(host, type));
  }

  /**
   * The caller builds the url. Unlike unbinding, this path shows no loading display.
   */
  static void requestBind(BindWeiboActivity host, int type, String url)
  {
    new HttpRequest().execute(url, new BindWeiboResultCallback(host, type));
  }

  /**
   * Reads the Sina key and redirect from ShareHelper, so ShareHelper.loadAppKeys from onCreate
   * must already have run.
   */
  static void authorizeSina(BindWeiboActivity host)
  {
    Weibo weibo = Weibo.getInstance(ShareHelper.sinaAppKey, ShareHelper.sinaRedirectUrl,
        "email,direct_messages_read,direct_messages_write,friendships_groups_read,friendships_groups_write,statuses_to_me_read,follow_app_official_microblog");
    new WeiboAuthorizer().authorize(weibo, activity, new BindWeiboAuthListener(host));
  }

  static void confirmCancelSina(BindWeiboActivity host)
  {
    new DialogFactoryImpl().createSimpleDialog(host, "确定要取消新浪微博绑定吗？", new CancelSinaBindCallback(host)).show();
  }

  /**
   * Depends, like the Sina path, on the keys loaded by ShareHelper.loadAppKeys.
   */
  static void authorizeQq(BindWeiboActivity host)
  {
    OAuthInfo oauth = new OAuthInfo("http://127.0.0.1");
    oauth.setAppKey(ShareHelper.qqAppKey);
    oauth.setAppSecret(ShareHelper.qqAppSecret);
    new ShareManager().authorize(activity, oauth, new BindQqWeiboListener(host));
  }

  static void confirmCancelQq(BindWeiboActivity host)
  {
    new DialogFactoryImpl().createSimpleDialog(host, "确定要取消腾讯微博绑定吗？", new CancelQqBindCallback(host)).show();
  }

  /**
   * A bound provider gets bind_check_off and an unbound one gets bind_check_on. Call this after
   * either flag changes.
   */
  static void updateBindState(BindWeiboActivity host)
  {
    if (host.sinaBound) {
      host.sinaCheckButton.setBackgroundResource(R.drawable.bind_check_off);
    } else {
      host.sinaCheckButton.setBackgroundResource(R.drawable.bind_check_on);
    }
    if (host.qqBound) {
      host.qqCheckButton.setBackgroundResource(R.drawable.bind_check_off);
    } else {
      host.qqCheckButton.setBackgroundResource(R.drawable.bind_check_on);
    }
  }

  // The QQ sign-in page answers with request code 2 (see ShareManager.authorize).
  protected void onActivityResult(int requestCode, int resultCode, Intent data)
  {
    super.onActivityResult(requestCode, resultCode, data);
    if (requestCode == 2)
      ShareManager.instance.onAuthResult(data);
  }

  protected void onCreate(Bundle savedInstanceState)
  {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.bind_weibo);
    activity = this;
    // Must run before any authorize helper reads the keys from ShareHelper.
    ShareHelper.loadAppKeys(this);

    this.titleView = ((TextView)findViewById(R.id.topbar_title_tv));
    this.titleView.setText(getString(R.string.account_safe_bindweibo));
    this.leftButton = ((Button)findViewById(R.id.topbar_left_btn));
    this.leftButton.setVisibility(View.VISIBLE);
    this.qqLayout = ((RelativeLayout)findViewById(R.id.bind_weibo_qq_rel));
    this.sinaLayout = ((RelativeLayout)findViewById(R.id.bind_weibo_sina_rel));

    this.qqCheckButton = ((Button)findViewById(R.id.bind_weibo_qq));
    this.sinaCheckButton = ((Button)findViewById(R.id.bind_weibo_sina));

    // A weibo row becomes visible only when its stored app key is non-empty.
    if (!TextUtils.isEmpty(PreferenceUtils.getString(this, "sina_app_key"))) {
      this.sinaLayout.setVisibility(View.VISIBLE);
    }
    if (!TextUtils.isEmpty(PreferenceUtils.getString(this, "qq_app_key"))) {
      this.qqLayout.setVisibility(View.VISIBLE);
    }
    this.leftButton.setOnClickListener(new BindWeiboCloseClickListener(this));
    this.sinaLayout.setOnClickListener(new SinaBindClickListener(this));
    this.qqLayout.setOnClickListener(new QqBindClickListener(this));

    // Bind state is fetched from the server each time the screen is created. BindStateLoadCallback
    // handles the reply.
    AppUtils.displayLoading(activity);
    String bindWeiboUrl = UrlBuilder.buildUrl("getBindWeibo", "uid", AppUtils.currentUser.userId);
    new HttpRequest().execute(bindWeiboUrl, new BindStateLoadCallback(this));
  }
}
