/*
 * Checks the catalogue screens against the stub server. These cover the home tab's hot, new and
 * banner rows, the category tree and keyword search on tab 1, and the product list's paging and
 * price sort. They also cover the product detail with its pictures, property hand-off, collect
 * toggle and failure cases. Most tests open an activity, wait for its fields to fill after
 * loading, then click and read the Intent that Robolectric's shadow records instead of running the
 * next screen. openDetail and footer are shared helpers.
 */
package com.brivovo.business.activity.product;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.HeaderViewListAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TabHost;
import android.widget.TextView;

import com.brivovo.business.ShopTestRunner;
import com.brivovo.business.TestSupport;
import com.brivovo.business.activity.MainTabFragment;
import com.brivovo.business.activity.more.CommWebViewActivity;
import com.brivovo.business.activity.shopcart.SelectPropertyActivity;
import com.brivovo.business.activity.user.LoginActivity;
import com.brivovo.business.bean.User;
import com.brivovo.business.custom.AppUtils;
import com.brivovo.business.custom.FullScreenImageActivity;
import com.brivovo.business.service.GetDataService;
import com.brivovo.gongyifang.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** Home, search, product list and product detail against the stub shop server. */
@RunWith(ShopTestRunner.class)
public class CatalogueTest {


	@Before
	public void setUp() {
		// The server and the data service both start before any screen is opened.
		TestSupport.startServer();
		TestSupport.startDataService();
	}


	@Test
	public void homeShowsBannerAndSelectionAndOpensTheirScreens() {
		MainTabFragment main = TestSupport.open(MainTabFragment.class, null);
		ProductFragment home = (ProductFragment) main.getSupportFragmentManager().findFragmentByTag("index");
		LinearLayout hot = main.findViewById(R.id.selection_hot_hscv_ll);
		// The hot row and the banner items fill separately after loading, so both counts are
		// waited for together.
		TestSupport.waitFor(() -> hot.getChildCount() == 3 && home.bannerItems != null && home.bannerItems.size() == 3);
		assertEquals(2, ((LinearLayout) main.findViewById(R.id.selection_new_hscv_ll)).getChildCount());
		assertEquals("Linen Shirt", TestSupport.text(main, R.id.tuijian_title_tv));

		// The third hot entry carries product id 6.
		TestSupport.click(hot.getChildAt(2));
		Intent detail = shadowOf(main).getNextStartedActivity();
		assertEquals(ProductDetailActivity.class.getName(), detail.getComponent().getClassName());
		assertEquals(6, detail.getIntExtra("productId", -1));

		// bannerItems holds views; the first banner's click passes its web link as adurl.
		TestSupport.click((android.view.View) home.bannerItems.get(0));
		Intent web = shadowOf(main).getNextStartedActivity();
		assertEquals(CommWebViewActivity.class.getName(), web.getComponent().getClassName());
		assertTrue(web.getStringExtra("adurl").endsWith("/web/about.html"));
		// The pager is turned to the third page before that page's view is clicked, so the click
		// lands on the page showing; that banner opens promotion "1".
		home.bannerPager.setCurrentItem(2);
		TestSupport.click((android.view.View) home.bannerItems.get(2));
		Intent promotion = shadowOf(main).getNextStartedActivity();
		assertEquals(PrivilegeDetailActivity.class.getName(), promotion.getComponent().getClassName());
		assertEquals("1", promotion.getStringExtra("privilegeId"));
	}

	@Test
	public void searchOpensTheListOfACategoryAndOfAKeyword() {
		MainTabFragment main = TestSupport.open(MainTabFragment.class, null);
		((TabHost) main.findViewById(android.R.id.tabhost)).setCurrentTab(1);
		TestSupport.waitFor(() -> main.findViewById(R.id.product_fragment_expandablelistview) != null
				&& ((ExpandableListView) main.findViewById(R.id.product_fragment_expandablelistview)).getExpandableListAdapter() != null);
		ExpandableListView tree = main.findViewById(R.id.product_fragment_expandablelistview);
		assertEquals(2, tree.getExpandableListAdapter().getGroupCount());
		tree.expandGroup(0);
		// Flat positions count group rows too: with group 0 expanded, position 0 is its header and
		// 2 its second child, whose extras are class 2 / 22 titled Lamps.
		tree.performItemClick(null, 2, 0);
		Intent category = shadowOf(main).getNextStartedActivity();
		assertEquals("2", category.getStringExtra("class1_id"));
		assertEquals("22", category.getStringExtra("class2_id"));
		assertEquals("Lamps", category.getStringExtra("title"));
		// The recorded intent is opened by hand to load that category's five products.
		ProductListViewActivity lamps = TestSupport.open(ProductListViewActivity.class, category);
		TestSupport.waitFor(() -> lamps.products.size() == 5);
		assertEquals("Desk Lamp", lamps.products.get(0).name);

		((EditText) main.findViewById(R.id.search_fragment_et)).setText("desk lamp");
		TestSupport.click(main.findViewById(R.id.search_fragment_search_btn));
		ProductListViewActivity found = (ProductListViewActivity) TestSupport.follow(main);
		TestSupport.waitFor(() -> found.products.size() == 1);
		assertEquals("Desk Lamp", found.products.get(0).name);
		assertEquals("desk lamp", TestSupport.text(found, R.id.product_list_search_et));

		((EditText) found.findViewById(R.id.product_list_search_et)).setText("linen shirt");
		TestSupport.click(found.findViewById(R.id.search_fragment_search_btn));
		TestSupport.waitFor(() -> found.products.size() == 1 && "Linen Shirt".equals(found.products.get(0).name));
	}

	@Test
	public void searchWithoutKeywordOnlyAsks() {
		MainTabFragment main = TestSupport.open(MainTabFragment.class, null);
		((TabHost) main.findViewById(android.R.id.tabhost)).setCurrentTab(1);
		TestSupport.settle();
		((EditText) main.findViewById(R.id.search_fragment_et)).setText("  ");
		TestSupport.click(main.findViewById(R.id.search_fragment_search_btn));
		assertEquals("请输入搜索关键字", ShadowToast.getTextOfLatestToast());
		assertNull(shadowOf(main).getNextStartedActivity());
	}

	@Test
	public void productListSortsPagesToTheLastPageAndOpensARow() {
		MainTabFragment main = TestSupport.open(MainTabFragment.class, null);
		TestSupport.click(main.findViewById(R.id.selection_evaluate_btn));
		ProductListViewActivity list = (ProductListViewActivity) TestSupport.follow(main);
		// The first page holds 8 products. A footer click loads the remaining 2, after which
		// hasMore is false and the footer shows its no-more text.
		TestSupport.waitFor(() -> list.products.size() == 8);
		View footer = footer(list.findViewById(R.id.product_listview_listview));
		TestSupport.click(footer);
		TestSupport.waitFor(() -> list.products.size() == 10);
		assertFalse(list.hasMore);
		assertEquals("没有更多了", ((TextView) footer).getText().toString());
		// Clicking the footer with nothing left to load keeps the list at 10.
		TestSupport.click(footer);
		TestSupport.settle();
		assertEquals(10, list.products.size());

		TestSupport.click(list.findViewById(R.id.product_list_btn_price));
		// Sorting by price reloads from page one, so there are 8 rows again, led by Glass Cup then
		// Ceramic Mug.
		TestSupport.waitFor(() -> list.products.size() == 8 && "Glass Cup".equals(list.products.get(0).name));
		assertEquals("Ceramic Mug", list.products.get(1).name);
		ListView rows = list.findViewById(R.id.product_listview_listview);
		// Position 2 reaches the second product, Ceramic Mug with id 4, so one row precedes the
		// products in the list's positions.
		rows.performItemClick(null, 2, 0);
		Intent detail = shadowOf(list).getNextStartedActivity();
		assertEquals(4, detail.getIntExtra("productId", -1));
		assertEquals("Ceramic Mug", detail.getStringExtra("product_title"));
	}

	@Test
	public void productDetailShowsTheProductCollectsAndOpensPurchase() {
		ProductDetailActivity detail = openDetail(1);
		assertEquals("Cotton T-shirt", TestSupport.text(detail, R.id.product_detail_name_tv));
		// Prices print as floats, so 59 shows as 59.0.
		assertEquals("￥59.0", TestSupport.text(detail, R.id.product_detail_price_tv));
		assertEquals("￥79.0", TestSupport.text(detail, R.id.product_detail_origin_price_tv));
		assertEquals("(1)", TestSupport.text(detail, R.id.product_detail_comments_count));
		assertEquals(2, detail.imagePager.getAdapter().getCount());
		ImageView picture = ((View) detail.imageViews.get(0)).findViewById(R.id.product_detail_viewpager_item_img);
		// The picture loads after the text, so the image is waited on until it is no longer the
		// default.
		TestSupport.waitFor(() -> !AppUtils.isImageDefault(detail, picture));
		TestSupport.click(picture);
		Intent full = shadowOf(detail).getNextStartedActivity();
		assertEquals(FullScreenImageActivity.class.getName(), full.getComponent().getClassName());
		assertTrue(full.getStringExtra("imagePath").endsWith("/img/p1.png"));
		// The property JSON loads separately, and the add-to-cart click below passes it on, so it
		// must be present first.
		TestSupport.waitFor(() -> detail.propertyJson != null);

		TestSupport.click(detail.findViewById(R.id.product_detail_shopcart_btn));
		Intent select = shadowOf(detail).getNextStartedActivity();
		assertEquals(SelectPropertyActivity.class.getName(), select.getComponent().getClassName());
		// The cart button sends type 1 and the quick-buy button sends type 2; both carry the price
		// and the property JSON.
		assertEquals(1, select.getIntExtra("type", -1));
		assertEquals(59.0f, select.getFloatExtra("price", -1), 0.001);
		assertEquals(detail.propertyJson, select.getStringExtra("property_json"));
		TestSupport.click(detail.findViewById(R.id.product_detail_quick_buy));
		assertEquals(2, shadowOf(detail).getNextStartedActivity().getIntExtra("type", -1));

		User alice = new User();
		alice.userId = "1";
		// currentUser is set directly instead of logging in, and collecting reads its userId.
		AppUtils.currentUser = alice;
		TestSupport.click(detail.findViewById(R.id.product_detail_collect_btn));
		TestSupport.waitFor(() -> "已收藏".equals(TestSupport.text(detail, R.id.product_detail_collect_btn)));
		// A freshly opened detail page reports collected, so the state comes from the server and
		// not from the first activity.
		assertTrue(openDetail(1).collected);
		// A second click on the original page removes the collect again.
		TestSupport.click(detail.findViewById(R.id.product_detail_collect_btn));
		TestSupport.waitFor(() -> "收藏".equals(TestSupport.text(detail, R.id.product_detail_collect_btn)));
	}

	@Test
	public void productDetailOfAnUnknownProductOrCollectLoggedOut() {
		ProductDetailActivity unknown = TestSupport.open(ProductDetailActivity.class,
				new Intent().putExtra("productId", 999));
		TestSupport.waitFor(() -> "the product does not exist".equals(ShadowToast.getTextOfLatestToast()));
		// A missing product only toasts, and dataLoaded stays false.
		assertFalse(unknown.dataLoaded);

		ProductDetailActivity detail = openDetail(4);
		TestSupport.click(detail.findViewById(R.id.product_detail_collect_btn));
		// Collecting while logged out starts LoginActivity for a result; the plain and for-result
		// queues are read separately for this one start, which uses request code 3.
		Intent login = shadowOf(detail).getNextStartedActivity();
		assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
		assertEquals(3, shadowOf(detail).getNextStartedActivityForResult().requestCode);
	}

	private static ProductDetailActivity openDetail(int productId) {
		ProductDetailActivity detail = TestSupport.open(ProductDetailActivity.class,
				new Intent().putExtra("productId", productId));
		// dataLoaded turns true once the detail has loaded; callers read fields only after that.
		TestSupport.waitFor(() -> detail.dataLoaded);
		return detail;
	}

	private static View footer(ListView list) {
		HeaderViewListAdapter adapter = (HeaderViewListAdapter) list.getAdapter();
		// The footer occupies the adapter's last position, and getView builds it fresh.
		return adapter.getView(adapter.getCount() - 1, null, list);
	}
}
