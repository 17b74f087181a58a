/*
 * Tests the More tab's fragment and the About screen against the stub server, without the data
 * service. openMore waits until the QR code is in and the fragment's first version check is done,
 * so later taps cannot race that check. loadedUrl follows the started web screen and reads the URL
 * its WebView loaded. The tests cover the banner pages, help and service pages, the share dialog,
 * the update dialog for newer and same versions, About, and the empty views shown without a
 * network.
 */
package com.brivovo.business.activity.more;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.view.View;
import android.webkit.WebView;
import android.widget.LinearLayout;

import com.brivovo.business.ShopTestRunner;
import com.brivovo.business.TestSupport;
import com.brivovo.business.custom.AppConfig;
import com.brivovo.business.custom.AppUtils;
import com.brivovo.business.region.PreferenceUtils;
import com.brivovo.business.tools.WebViewLauncher;
import com.brivovo.gongyifang.R;
import com.brivovo.stub.server.ShopServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** More tab and About, against the stub server. */
@RunWith(ShopTestRunner.class)
public class MoreTest {

	@Before
	public void setUp() {
		TestSupport.startServer();
	}

	/** MoreActivity as the myself tab opens it, once the first update check and the QR code are in. */
	private static MoreFragment openMore() {
		MoreActivity activity = TestSupport.open(MoreActivity.class, new Intent());
		// The fragment is looked up by the tag index under which MoreActivity holds it.
		MoreFragment more = (MoreFragment) activity.getSupportFragmentManager().findFragmentByTag("index");
		// versionTask is an AsyncTask; FINISHED means the check the fragment started on its own
		// has answered before the test starts its own.
		TestSupport.waitFor(() -> more.qrcImage.getTag() != null && more.versionTask.getStatus() == android.os.AsyncTask.Status.FINISHED);
		return more;
	}

	private static String loadedUrl(Activity from) {
		Activity web = TestSupport.follow(from);
		// The shadow records the last URL the WebView was asked to load, without rendering it.
		return shadowOf((WebView) web.findViewById(R.id.copyright_webview)).getLastLoadedUrl();
	}

	@Test
	public void showsBannerQrCodeWebPagesShareAndAnUpgrade() throws Exception {
		MoreFragment more = openMore();
		assertEquals(AppConfig.imageBaseUrl + "img/qrc.png", more.qrcImage.getTag());
		assertEquals(4, more.viewList.size());
		assertTrue(((String) more.firstPage.findViewById(R.id.more_viewpager_item_image).getTag())
				.startsWith(AppConfig.baseUrl + "more1.png?ramdon="));

		// A plain click is enough here: it is the first click since startServer reset the guard.
		TestSupport.click(more.secondPage);
		assertEquals(AppConfig.baseUrl + "more2.html", loadedUrl(more.activity));
		// Later entries use tap so they are not swallowed within 600 ms of the click before.
		TestSupport.tap(more.activity.findViewById(R.id.more_fragment_helpbook_ll));
		assertEquals(AppConfig.baseUrl + "help.html", loadedUrl(more.activity));
		TestSupport.tap(more.activity.findViewById(R.id.more_fragment_service_ll));
		assertEquals(AppConfig.baseUrl + "service.html", loadedUrl(more.activity));
		CommWebViewActivity ad = TestSupport.open(CommWebViewActivity.class,
				new Intent().putExtra("adurl", AppConfig.baseUrl + "more3.html")); // as a web-link ad opens it
		assertEquals(AppConfig.baseUrl + "more3.html", shadowOf(ad.webView).getLastLoadedUrl());

		PreferenceUtils.save(more.activity, "sina_app_key", "stub-sina-key"); // as the welcome screen saves it
		TestSupport.tap(more.activity.findViewById(R.id.more_fragment_share_ll));
		assertTrue(ShadowDialog.getLatestDialog().findViewById(R.id.share_dialog_gridview).isShown());

		// With a newer version on the server, the check offers an upgrade and shows the version
		// image.
		ShopServer.setLatestVersion("1.1");
		TestSupport.tap(more.activity.findViewById(R.id.more_fragment_update_ll));
		TestSupport.waitFor(() -> more.sureButton.getVisibility() == View.VISIBLE);
		assertEquals("Bug fixes.", more.dialogMessage.getText().toString());
		assertEquals(View.VISIBLE, more.versionImage.getVisibility());
		TestSupport.click(more.sureButton);
		Intent download = shadowOf(more.activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, download.getAction());
		// The download link points at the stub server's own address.
		assertEquals("http://127.0.0.1:8765/web/download.html", download.getDataString());
	}

	@Test
	public void sameVersionShowsLatestDialogThatClosesItself() {
		MoreFragment more = openMore();
		TestSupport.tap(more.activity.findViewById(R.id.more_fragment_update_ll));
		TestSupport.waitFor(() -> more.sureButton.getVisibility() == View.VISIBLE);
		assertEquals("您已使用最新版本，不需要更新", more.dialogMessage.getText().toString());
		// The latest-version dialog closes itself; waitFor allows up to 10 s for that.
		TestSupport.waitFor(() -> !more.updateDialog.isShowing());
		assertEquals(View.GONE, more.versionImage.getVisibility());
	}

	@Test
	public void aboutShowsTheShopPictureAndText() {
		MoreFragment more = openMore();
		TestSupport.tap(more.activity.findViewById(R.id.more_fragment_abortus_ll));
		AboutUsActivity about = (AboutUsActivity) TestSupport.follow(more.activity);
		TestSupport.waitFor(() -> about.shopInformation != null);
		assertEquals(AppConfig.imageBaseUrl + "img/shop.png", about.imageView.getTag());
		// The About text is loaded as HTML data with a base URL, so it is read from the shadow's
		// last loadDataWithBaseURL call.
		assertTrue(shadowOf(about.contentView).getLastLoadDataWithBaseURL().data.contains("88 Market Street"));
	}

	@Test
	public void pagesWithoutNetworkShowTheEmptyView() {
		Activity host = TestSupport.open(MoreActivity.class, new Intent());
		ConnectivityManager cm = (ConnectivityManager) host.getSystemService(Context.CONNECTIVITY_SERVICE);
		// With no active network the screens show their empty views instead of loading.
		shadowOf(cm).setActiveNetworkInfo(null);
		WebViewLauncher.openPage((com.brivovo.business.custom.BaseActivity) host, 3);
		WebViewContainerActivity web = (WebViewContainerActivity) TestSupport.follow(host);
		assertEquals(View.GONE, web.webView.getVisibility());
		assertEquals(2, ((LinearLayout) web.findViewById(R.id.comm_webview_ll)).getChildCount());

		// About is opened while the network is still off.
		AboutUsActivity about = TestSupport.open(AboutUsActivity.class, new Intent());
		assertEquals(View.GONE, about.imageView.getVisibility());
		assertEquals(3, about.aboutLayout.getChildCount());
	}
}
