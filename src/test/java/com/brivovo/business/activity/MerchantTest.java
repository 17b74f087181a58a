/*
 * Drives the merchant news screens and the branch map screen against the stub server, with the
 * data service started as directly opened screens need. One test loads two seeded news items,
 * follows the second to its detail and deletes the first through long-click and confirm. The other
 * checks that the map's navigation button shows an install dialog when no map app is present.
 */
package com.brivovo.business.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.widget.TextView;

import com.brivovo.business.ShopTestRunner;
import com.brivovo.business.TestSupport;
import com.brivovo.business.custom.AppConfig;
import com.brivovo.business.custom.AppUtils;
import com.brivovo.business.service.GetDataService;
import com.brivovo.gongyifang.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** Merchant news list, detail and delete; the branch map's navigation. */
@RunWith(ShopTestRunner.class)
public class MerchantTest {


	@Before
	public void setUp() {
		TestSupport.startServer();
		TestSupport.startDataService();
	}


	@Test
	public void listsNewsOpensOneAndDeletesOneAfterConfirm() {
		MenuMechantInfoActivity news = TestSupport.open(MenuMechantInfoActivity.class, new Intent());
		// adapter is set once the news has loaded, so it marks the server's answer.
		TestSupport.waitFor(() -> news.adapter != null);
		assertEquals(2, news.listView.getCount());

		// Position 1 is the second seeded item, whose title, text and image the detail asserts
		// check.
		news.listView.performItemClick(null, 1, 1);
		MechantInfoDetailActivity detail = (MechantInfoDetailActivity) TestSupport.follow(news);
		assertEquals("Holiday hours", TestSupport.text(detail, R.id.tv_mechant_info_title));
		assertEquals("Open 10:00-18:00 over the holidays.", TestSupport.text(detail, R.id.tv_mechant_info_content));
		// The image is checked by the URL left in the view's tag, not by a drawn bitmap.
		assertEquals(AppConfig.imageBaseUrl + "img/news2.png", detail.findViewById(R.id.iv_mechant_info_pic).getTag());

		// Long-clicking position 0 removes the first item, leaving only the one just opened.
		new MenuMechantItemLongClickListener(news).onItemLongClick(news.listView, null, 0, 0);
		TestSupport.click(ShadowDialog.getLatestDialog().findViewById(R.id.dialog_sure));
		assertEquals(1, news.listView.getCount());
		assertEquals("Holiday hours", ((TextView) news.adapter.getView(0, null, news.listView)
				.findViewById(R.id.tv_mechant_info_item_title)).getText().toString());
	}

	@Test
	public void navigationWithoutTheMapAppOffersToInstallIt() {
		// The extras give the destination and the user's own position as latitude/longitude pairs.
		BaiduMapViewActivity map = TestSupport.open(BaiduMapViewActivity.class, new Intent()
				.putExtra("Lat", 30.2741).putExtra("Lng", 120.1551).putExtra("MyLat", 30.25).putExtra("MyLng", 120.16));
		assertEquals("线路导航", TestSupport.text(map, R.id.topbar_right_btn));
		// No map app is installed in the test environment, so the click ends in the install
		// dialog.
		TestSupport.click(map.findViewById(R.id.topbar_right_btn));
		Dialog dialog = ShadowDialog.getLatestDialog();
		assertTrue(dialog.isShowing());
		assertTrue(((TextView) dialog.findViewById(R.id.dialog_message)).getText().toString().contains("尚未安装百度地图"));
	}
}
