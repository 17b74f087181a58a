/*
 * Tests binding and unbinding QQ and Sina Weibo on BindWeiboActivity, and the More tab's share
 * dialog, against the test server with the share keys saved beforehand. The QQ sign-in page's
 * WebView loads nothing here. The tests call its WebViewClient callbacks themselves, then hand the
 * page's result code and intent back to the screen that started it. Bind state is read from the
 * screen's qqBound and sinaBound fields, and a newly opened screen shows what the server holds.
 */
package com.brivovo.business.activity.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.GridView;

import com.brivovo.business.ShopTestRunner;
import com.brivovo.business.TestSupport;
import com.brivovo.business.activity.more.AppShareActivity;
import com.brivovo.business.activity.more.MoreActivity;
import com.brivovo.business.custom.AppConfig;
import com.brivovo.business.custom.AppUtils;
import com.brivovo.business.qq.weibo.oauthv2.OAuthInfo;
import com.brivovo.business.qq.weibo.webview.OAuthV2AuthorizeWebView;
import com.brivovo.business.region.PreferenceUtils;
import com.brivovo.gongyifang.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Weibo accounts (bind state, bind, unbind, sign-in cancelled) and the share dialog. */
@RunWith(ShopTestRunner.class)
public class WeiboAccountsTest {

	@Before
	public void setUp() {
		TestSupport.startServer();
		Context app = RuntimeEnvironment.getApplication();
		// The keys the update check saves (WelcomeActivity.saveShareKeys).
		PreferenceUtils.save(app, "sina_app_key", "stub-sina-key");
		PreferenceUtils.save(app, "qq_app_key", "stub-qq-key");
		PreferenceUtils.save(app, "qq_app_secret", "stub-qq-secret");
		PreferenceUtils.save(app, "weichat_key", "stub-wechat");
	}

	/**
	 * Settling lets the bind-state reply arrive before the caller reads qqBound and sinaBound.
	 */
	private static BindWeiboActivity openBindWeibo() {
		BindWeiboActivity screen = TestSupport.open(BindWeiboActivity.class, new Intent());
		TestSupport.settle();
		return screen;
	}

	/**
	 * The WebView is reached by position, as the first child of the content view's first child,
	 * not by id. The check shows that the authorize URL carries the saved qq_app_key as client_id.
	 */
	private static OAuthV2AuthorizeWebView openSignIn(Intent intent) {
		OAuthV2AuthorizeWebView page = Robolectric.buildActivity(OAuthV2AuthorizeWebView.class, intent).setup().get();
		ViewGroup root = (ViewGroup) page.findViewById(android.R.id.content);
		WebView web = (WebView) ((ViewGroup) root.getChildAt(0)).getChildAt(0);
		assertTrue(shadowOf(web).getLastLoadedUrl().startsWith("https://open.t.qq.com/cgi-bin/oauth2/authorize?client_id=stub-qq-key"));
		return page;
	}

	private static WebView webOf(Activity page) {
		ViewGroup root = (ViewGroup) page.findViewById(android.R.id.content);
		return (WebView) ((ViewGroup) root.getChildAt(0)).getChildAt(0);
	}

	@Test
	public void bindsAndUnbindsQqWeiboAndShowsTheStateFromTheServer() {
		assertTrue(TestSupport.login("alice@example.com", "123456"));
		BindWeiboActivity screen = openBindWeibo();
		assertFalse(screen.qqBound);
		assertFalse(screen.sinaBound);

		// The QQ row opens the sign-in page; its redirect carries the token.
		TestSupport.click(screen.findViewById(R.id.bind_weibo_qq_rel));
		Intent signIn = shadowOf(screen).getNextStartedActivity();
		OAuthV2AuthorizeWebView page = openSignIn(signIn);
		WebView web = webOf(page);
		// The page takes the token from the fragment of the URL it starts to load, then finishes
		// with a result without fetching anything.
		shadowOf(web).getWebViewClient().onPageStarted(web,
				"http://127.0.0.1/#access_token=qq-token&expires_in=604800&openid=qq-open-id&openkey=qq-key", null);
		assertTrue(page.isFinishing());
		// The bind screen gets the page's result by hand and sends the binding to the server,
		// after which qqBound turns true.
		shadowOf(screen).receiveResult(signIn, shadowOf(page).getResultCode(), shadowOf(page).getResultIntent());
		TestSupport.waitFor(() -> screen.qqBound);
		assertEquals("绑定腾讯微博成功", ShadowToast.getTextOfLatestToast());

		// A new screen reads the binding back from getBindWeibo; unbinding asks first.
		BindWeiboActivity again = openBindWeibo();
		assertTrue(again.qqBound);
		assertFalse(again.sinaBound);
		TestSupport.click(again.findViewById(R.id.bind_weibo_qq_rel));
		// Tapping a bound row asks for confirmation before unbinding.
		Dialog confirm = ShadowDialog.getLatestDialog();
		TestSupport.click(confirm.findViewById(R.id.dialog_sure));
		TestSupport.waitFor(() -> !again.qqBound);
		assertEquals("取消绑定腾讯微博成功", ShadowToast.getTextOfLatestToast());
		// A third screen reads the binding back, showing the unbinding reached the server.
		assertFalse(openBindWeibo().qqBound);
	}

	@Test
	public void cancelledSignInsBindNothing() {
		assertTrue(TestSupport.login("alice@example.com", "123456"));
		BindWeiboActivity screen = openBindWeibo();

		// The Sina sign-in stand-in answers cancelled at once.
		TestSupport.click(screen.findViewById(R.id.bind_weibo_sina_rel));
		TestSupport.settle();
		assertFalse(screen.sinaBound);

		// The QQ sign-in page cannot load here: it closes without a result.
		TestSupport.click(screen.findViewById(R.id.bind_weibo_qq_rel));
		Intent signIn = shadowOf(screen).getNextStartedActivity();
		OAuthV2AuthorizeWebView page = openSignIn(signIn);
		WebView web = webOf(page);
		// An error on the page finishes it with no token, so the result handed back binds nothing.
		shadowOf(web).getWebViewClient().onReceivedError(web, -2, "host not found", shadowOf(web).getLastLoadedUrl());
		assertTrue(page.isFinishing());
		shadowOf(screen).receiveResult(signIn, shadowOf(page).getResultCode(), shadowOf(page).getResultIntent());
		TestSupport.settle();
		assertFalse(screen.qqBound);

		BindWeiboActivity again = openBindWeibo();
		assertFalse(again.sinaBound);
		assertFalse(again.qqBound);
	}

	@Test
	public void shareDialogOfTheMoreTabOpensTheWeiboShareScreen() {
		MoreActivity more = TestSupport.open(MoreActivity.class, new Intent());
		TestSupport.click(more.findViewById(R.id.more_fragment_share_ll));
		Dialog dialog = ShadowDialog.getLatestDialog();
		GridView grid = (GridView) dialog.findViewById(R.id.share_dialog_gridview);
		assertEquals(4, grid.getAdapter().getCount());

		// WeChat has no SDK here.
		grid.performItemClick(grid.getAdapter().getView(2, null, grid), 2, 2);
		assertEquals("此功能暂未开通", ShadowToast.getTextOfLatestToast());
		assertNull(shadowOf(more).peekNextStartedActivity());

		// In this case grid position 1 becomes shareChannel 1, and the dialog closes before
		// AppShareActivity starts.
		grid.performItemClick(grid.getAdapter().getView(1, null, grid), 1, 1);
		assertFalse(dialog.isShowing());
		Intent toShare = shadowOf(more).getNextStartedActivity();
		assertEquals(AppShareActivity.class.getName(), toShare.getComponent().getClassName());
		assertEquals(1, toShare.getIntExtra("shareChannel", -1));
		assertTrue(toShare.getBooleanExtra("isAppShare", false));
		AppShareActivity share = Robolectric.buildActivity(AppShareActivity.class, toShare).setup().get();
		assertEquals("分享应用", TestSupport.text(share, R.id.topbar_title_tv));
		String content = TestSupport.text(share, R.id.appshare_content_wtv);
		// The share text may be wrapped across lines, so newlines are dropped before checking that
		// it ends with the share URL built from the shop id. The text itself is the failure
		// message.
		assertTrue(content, content.replace("\n", "").endsWith(String.format(AppConfig.shareUrlFormat, share.getString(R.string.shopid))));

		// Sharing to QQ Weibo signs in first; a cancelled sign-in shares nothing.
		TestSupport.click(share.findViewById(R.id.topbar_right_btn));
		Intent signIn = shadowOf(share).getNextStartedActivity();
		assertEquals(OAuthV2AuthorizeWebView.class.getName(), signIn.getComponent().getClassName());
		assertEquals("stub-qq-key", ((OAuthInfo) signIn.getSerializableExtra("oauth")).getAppKey());
		// A cancelled sign-in comes back with no data, and the share screen stays open without
		// sharing.
		shadowOf(share).receiveResult(signIn, Activity.RESULT_CANCELED, null);
		TestSupport.settle();
		assertFalse(share.isFinishing());
	}
}
