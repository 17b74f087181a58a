/*
 * Covers the favourites screen against the stub server without the data service: adding a product
 * from its detail page, listing, deleting by long-click, reloading after un-collecting from a
 * detail opened from the list, and the empty view. Each test logs in first. The after step settles
 * so requests still running when a test ends land before the next test resets state.
 */
package com.brivovo.business.activity.collect;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.KeyEvent;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.brivovo.business.ShopTestRunner;
import com.brivovo.business.TestSupport;
import com.brivovo.business.activity.product.ProductDetailActivity;
import com.brivovo.business.bean.CollectedProduct;
import com.brivovo.business.bean.User;
import com.brivovo.business.custom.AppUtils;
import com.brivovo.gongyifang.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Favourites. */
@RunWith(ShopTestRunner.class)
public class CollectTest {

	@Before
	public void setUp() {
		TestSupport.startServer();
	}

	@After
	public void tearDown() {
		// Lets requests left running finish before the next test's startServer resets the app.
		TestSupport.settle();
	}

	@Test
	public void favouritesListWhatDetailCollectedOpenAndDelete() {
		TestSupport.login("alice@example.com", "123456");
		// Product 1 is the item the later asserts name Cotton T-shirt.
		Intent detailIntent = new Intent(RuntimeEnvironment.getApplication(), ProductDetailActivity.class).putExtra("productId", 1);
		ProductDetailActivity detail = TestSupport.open(ProductDetailActivity.class, detailIntent);
		TestSupport.waitFor(() -> "Cotton T-shirt".equals(TestSupport.text(detail, R.id.product_detail_name_tv)));
		TestSupport.click(detail.findViewById(R.id.product_detail_collect_btn));
		TestSupport.waitFor(() -> "添加收藏成功".equals(ShadowToast.getTextOfLatestToast()));

		CollectActivity collect = TestSupport.open(CollectActivity.class, null);
		ListView list = collect.findViewById(R.id.menu_collect_listview);
		// alice already has one favourite in the seed, so with the new one the list holds two, the
		// seeded one first.
		TestSupport.waitFor(() -> list.getAdapter().getCount() == 2);
		assertEquals("Ceramic Mug", ((CollectedProduct) list.getAdapter().getItem(0)).name);
		assertEquals("Cotton T-shirt", ((CollectedProduct) list.getAdapter().getItem(1)).name);

		// Calls the list's own long-click listener for position 0, the seeded favourite.
		list.getOnItemLongClickListener().onItemLongClick(list, list.getChildAt(0), 0, 0);
		TestSupport.click(ShadowDialog.getLatestDialog().findViewById(R.id.dialog_sure));
		TestSupport.waitFor(() -> list.getAdapter().getCount() == 1);
		assertEquals("Cotton T-shirt", ((CollectedProduct) list.getAdapter().getItem(0)).name);

		// A second screen shows the delete was stored on the server, not only in the first
		// screen's adapter.
		CollectActivity reopened = TestSupport.open(CollectActivity.class, null);
		ListView again = reopened.findViewById(R.id.menu_collect_listview);
		TestSupport.waitFor(() -> again.getAdapter().getCount() == 1);

		// Un-collecting on the detail page opened from the list reloads the list on return.
		TestSupport.settle();
		shadowOf(again).performItemClick(0);
		// The list starts the detail for a result, and that result is what triggers the reload on
		// return.
		Intent opened = shadowOf(reopened).getNextStartedActivityForResult().intent;
		assertEquals(1, opened.getIntExtra("productId", -1));
		ProductDetailActivity fromList = TestSupport.open(ProductDetailActivity.class, opened);
		TestSupport.waitFor(() -> "已收藏".equals(TestSupport.text(fromList, R.id.product_detail_collect_btn)));
		TestSupport.click(fromList.findViewById(R.id.product_detail_collect_btn));
		TestSupport.waitFor(() -> "收藏".equals(TestSupport.text(fromList, R.id.product_detail_collect_btn)));
		// Back goes through onKeyDown, then the detail's result code is delivered by hand, because
		// separately built activities do not pass results to each other.
		fromList.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		shadowOf(reopened).receiveResult(opened, shadowOf(fromList).getResultCode(), null);
		// the list may lay out again before the reload answers
		again.layout(0, 0, again.getWidth(), again.getHeight() + 1);
		LinearLayout container = reopened.findViewById(R.id.menu_collect_container);
		// With no favourites left the list view is taken out of the container, so its absence
		// marks the empty reload.
		TestSupport.waitFor(() -> container.findViewById(R.id.menu_collect_listview) == null);
	}

	@Test
	public void emptyFavouritesShowEmptyView() {
		TestSupport.login("bob@example.com", "123456");
		CollectActivity collect = TestSupport.open(CollectActivity.class, null);
		LinearLayout container = collect.findViewById(R.id.menu_collect_container);
		TestSupport.waitFor(() -> container.findViewById(R.id.menu_collect_listview) == null);
		// Only the empty view remains in the container.
		assertEquals(1, container.getChildCount());
	}
}
