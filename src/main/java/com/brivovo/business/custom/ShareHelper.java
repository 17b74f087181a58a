/*
 * Reading the keys and picking the channel both happen in the constructor, so creating an instance
 * starts the whole share; channels other than 0 and 1 do nothing. The app keys sit in static
 * fields that every call to loadAppKeys overwrites. The Sina path hands a Weibo instance to
 * WeiboAuthorizer and posts from its token callback. The QQ path hands an OAuthInfo to
 * ShareManager and posts from its authorized callback on a new thread.
 */
package com.brivovo.business.custom;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.brivovo.business.qq.weibo.oauthv2.OAuthInfo;
import com.brivovo.business.region.PreferenceUtils;
import com.brivovo.business.share.ShareCallback;
import com.brivovo.business.share.ShareListener;
import com.brivovo.business.share.ShareManager;
import com.brivovo.business.share.TokenCallback;
import com.brivovo.business.share.WeiboAuthorizer;
import com.brivovo.business.share.WeiboRequest;
import com.weibo.sdk.android.Weibo;
import com.weibo.sdk.android.Oauth2AccessToken;
import com.weibo.sdk.android.WeiboParameters;
import com.weibo.sdk.android.net.RequestListener;

/**
 * 分享到微博: channel 0 is Sina Weibo, 1 is Tencent (QQ) Weibo. Creating one signs in on that
 * channel and, once signed in, posts the content (with the picture when there is one). A QQ
 * result is shown as a toast. The host activity passes request code 2 on to
 * ShareManager.instance.onAuthResult.
 */
public final class ShareHelper {
	/**
	 * Filled from preferences by loadAppKeys and read by shareToSina and shareToQq.
	 */
	public static String sinaAppKey;
	public static String sinaRedirectUrl;
	public static String qqAppKey;
	public static String qqAppSecret;

	final Activity activity;
	final String shareContent;
	final String imagePath;

	/** Reads the Weibo app keys that the update check saved. */
	public static void loadAppKeys(Context context) {
		sinaAppKey = PreferenceUtils.getString(context, "sina_app_key");
		sinaRedirectUrl = PreferenceUtils.getString(context, "sina_redirect_url");
		qqAppKey = PreferenceUtils.getString(context, "qq_app_key");
		qqAppSecret = PreferenceUtils.getString(context, "qq_app_secret");
	}

	public ShareHelper(Activity activity, int shareChannel, boolean isAppShare,
			String shareContent, String imagePath) {
		this.activity = activity;
		this.shareContent = shareContent;
		this.imagePath = imagePath;
		// The keys are reloaded on every share, so a newer saved value takes effect without a
		// restart.
		loadAppKeys(activity);
		if (shareChannel == 0) {
			shareToSina();
		} else if (shareChannel == 1) {
			shareToQq();
		}
	}

	private void shareToSina() {
		Weibo weibo = Weibo.getInstance(sinaAppKey, sinaRedirectUrl,
				"email,direct_messages_read,direct_messages_write,friendships_groups_read,friendships_groups_write,statuses_to_me_read,follow_app_official_microblog");
		new WeiboAuthorizer().authorize(weibo, activity, new TokenCallback() {
			@Override
			public void onTokenReceived(Oauth2AccessToken token) {
				WeiboParameters params = new WeiboParameters();
				params.add("status", shareContent);
				String url = "https://api.weibo.com/2/statuses/update.json";
				// With a picture, the path is added as "pic" and the post goes to the upload
				// endpoint instead of the plain status update.
				if (!TextUtils.isEmpty(imagePath)) {
					params.add("pic", imagePath);
					url = "https://upload.api.weibo.com/2/statuses/upload.json";
				}
				new WeiboRequest(token).request(url, params, "POST",
						new RequestListener() {
						});
			}
		});
	}

	private void shareToQq() {
		OAuthInfo oauth = new OAuthInfo("http://127.0.0.1");
		// The QQ key and secret go in here; setAppSecret also copies the secret into the inherited
		// secret field.
		oauth.setAppKey(qqAppKey);
		oauth.setAppSecret(qqAppSecret);
		final ShareManager manager = new ShareManager();
		manager.authorize(activity, oauth, new ShareCallback() {
			@Override
			public void onAuthorized(final OAuthInfo info) {
				// The post goes out off the UI thread; its result comes back as a toast.
				new Thread(new Runnable() {
					@Override
					public void run() {
						manager.share(info, shareContent, imagePath, new ShareListener() {
							@Override
							public void onResult(final String msg) {
								// A toast needs a thread with a Looper, so the message is handed
								// to runOnUiThread rather than shown from the worker.
								activity.runOnUiThread(new Runnable() {
									@Override
									public void run() {
										AppUtils.showShortToast(activity, msg);
									}
								});
							}
						});
					}
				}).start();
			}
		});
	}
}
