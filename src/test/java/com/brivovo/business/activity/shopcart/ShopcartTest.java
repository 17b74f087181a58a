/*
 * Tests the add-to-cart path from the product page through SelectPropertyActivity, and the cart
 * tab that reads and edits the stored rows. chooseFromProductPage opens a product, follows to the
 * property screen and clicks one value per group through choose. choose relies on valueView and
 * indexOf, which find a value by name in PropertyGroupAdapter's groups and bind its grid cell
 * fresh. Cart rows are also read as freshly bound views from cartAdapter, while totals, selection
 * counts and the stored database count are checked after each edit.
 */
package com.brivovo.business.activity.shopcart;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.TabHost;
import android.widget.TextView;

import com.brivovo.business.ShopTestRunner;
import com.brivovo.business.TestSupport;
import com.brivovo.business.activity.MainTabFragment;
import com.brivovo.business.activity.pay.ShopSteps;
import com.brivovo.business.activity.product.ProductDetailActivity;
import com.brivovo.business.bean.CartItem;
import com.brivovo.business.bean.FormatGroup;
import com.brivovo.business.bean.FormatValue;
import com.brivovo.business.custom.AppUtils;
import com.brivovo.business.region.AppDatabaseHelper;
import com.brivovo.gongyifang.R;
import com.brivovo.stub.server.ShopServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

/** Choosing a spec with stock from the product page, and the cart tab against the stub server. */
@RunWith(ShopTestRunner.class)
public class ShopcartTest {
	/**
	 * Used to read the local cart table directly.
	 */
	private final Context context = RuntimeEnvironment.getApplication();

	@Before
	public void setUp() {
		TestSupport.startServer();
	}


	@Test
	public void cartFromProductPageSyncsSelectsEditsAndDeletes() {
		SelectPropertyActivity shirt = chooseFromProductPage(1, "Red", "L");
		// Red L of product 1 has stock 3.
		assertEquals("库存数：3", TestSupport.text(shirt, R.id.select_property_stock_count));
		// One countAdd makes two shirts.
		shirt.countAdd(null);
		shirt.addToShopcart(null);
		// Adding shows a dialog; its cancel button closes it, and the property screen finishes.
		TestSupport.tap(ShadowDialog.getLatestDialog().findViewById(R.id.dialog_cancel));
		assertTrue(shirt.isFinishing());
		chooseFromProductPage(4, "White").addToShopcart(null);

		ShopcartFragment cart = cartTab();
		TestSupport.waitFor(() -> cart.cartAdapter != null && cart.cartAdapter.getCount() == 2);
		// Row 1 is the mug, with stock 20.
		assertEquals("库存数：20", text(row(cart, 1), R.id.shopcart_list_item_stock));
		cart.selectAllBox.setChecked(true);
		// The count is of rows, not units: 2 rows holding 3 items.
		assertEquals("已选择2件", cart.countText.getText().toString());
		// 143.00 = 2 × 59 + 1 × 25.
		assertEquals("￥143.00", cart.totalPriceText.getText().toString());

		// The right button switches editing on here and off again below; delete and the count
		// buttons are used while editing.
		TestSupport.tap(cart.rightButton);
		TestSupport.tap(row(cart, 1).findViewById(R.id.shopcart_list_item_delete));
		assertEquals(1, cart.cartAdapter.getCount());
		assertEquals("已选择1件", cart.countText.getText().toString());
		View shirtRow = row(cart, 0);
		TestSupport.tap(shirtRow.findViewById(R.id.shopcart_list_item_count_add));
		// The first tap raises the shirts from 2 to 3, the stock, and the second is refused with
		// the toast.
		TestSupport.tap(shirtRow.findViewById(R.id.shopcart_list_item_count_add));
		assertEquals("数量已达当前库存数", ShadowToast.getTextOfLatestToast());
		TestSupport.tap(cart.rightButton);
		// After leaving edit mode, 177.00 = 3 × 59, and the count of 3 has been written to the
		// database.
		assertEquals("￥177.00", cart.totalPriceText.getText().toString());
		assertEquals(3, ((CartItem) new AppDatabaseHelper(context).getCartItems().get(0)).getCount());
	}

	@Test
	public void soldOutCombinationCannotBeChosenOrBought() {
		SelectPropertyActivity shirt = chooseFromProductPage(1, "M");
		// With size M chosen, Blue is disabled in group 0 because that pair has no stock, while
		// Red stays enabled.
		assertFalse(valueView(shirt, 0, "Blue").isEnabled());
		assertTrue(valueView(shirt, 0, "Red").isEnabled());

		choose(shirt, "Red", "L");
		// 1 + 3 = 4 shirts against a stock of 3.
		for (int i = 0; i < 3; i++)
			shirt.countAdd(null);
		shirt.addToShopcart(null);
		assertEquals("购买数量不能大于库存数", ShadowToast.getTextOfLatestToast());
		// The refused add leaves the table empty, so the cart tab shows its empty message.
		assertEquals(0, new AppDatabaseHelper(context).getCartItems().size());
		ShopcartFragment cart = cartTab();
		TestSupport.waitFor(() -> cart.getView().findViewById(R.id.empty_message) != null);
		assertEquals("购物车还是空的", text(cart.getView(), R.id.empty_message));
	}

	@Test
	public void quantityAboveTheSyncedStockIsCappedToIt() throws Exception {
		SelectPropertyActivity shirt = chooseFromProductPage(1, "Red", "L");
		shirt.countAdd(null);
		shirt.countAdd(null);
		shirt.addToShopcart(null);
		// another customer buys two of the three left
		AppUtils.httpGet(ShopServer.baseUrl() + "shop/Ecom_createOrder?uid=2&consumeType=3&payment=3&goods="
				+ java.net.URLEncoder.encode("[{\"dishID\":1,\"count\":2,\"property\":{\"Colour\":\"Red\",\"Size\":\"L\"}}]", "UTF-8"));

		// Just before this, a direct order call by user 2 for two Red L shirts lowers the server
		// stock from 3 to 1, and the cart tab syncs against that.
		ShopcartFragment cart = cartTab();
		TestSupport.waitFor(() -> cart.cartAdapter != null && cart.cartAdapter.getCount() == 1);
		View row = row(cart, 0);
		// The cart shows the synced stock and cuts the stored count of 3 down to 1, so a further
		// add is refused.
		assertEquals("库存数：1", text(row, R.id.shopcart_list_item_stock));
		assertEquals("数量：1", text(row, R.id.shopcart_list_item_count_tv));
		TestSupport.tap(row.findViewById(R.id.shopcart_list_item_count_add));
		assertEquals("数量已达当前库存数", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void aRowKeepsItsCheckWhenAnEarlierRowIsDeleted() {
		chooseFromProductPage(1, "Red", "L").addToShopcart(null);
		TestSupport.tap(ShadowDialog.getLatestDialog().findViewById(R.id.dialog_cancel));
		chooseFromProductPage(4, "White").addToShopcart(null);
		ShopcartFragment cart = cartTab();
		TestSupport.waitFor(() -> cart.cartAdapter != null && cart.cartAdapter.getCount() == 2);
		((CheckBox) row(cart, 1).findViewById(R.id.shopcart_list_item_cb)).setChecked(true);
		TestSupport.tap(cart.rightButton);
		TestSupport.tap(row(cart, 0).findViewById(R.id.shopcart_list_item_delete));
		assertEquals("已选择1件", cart.countText.getText().toString());
	}

	@Test
	public void aCartFirstShownEmptyListsWhatIsAddedLater() {
		ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo online = cm.getActiveNetworkInfo();
		// With no active network the cart first shows its empty message; the network is restored
		// before anything is added.
		shadowOf(cm).setActiveNetworkInfo(null);
		MainTabFragment main = ShopSteps.mainTab(2);
		ShopcartFragment cart = (ShopcartFragment) main.getSupportFragmentManager().findFragmentByTag("shopcart");
		TestSupport.waitFor(() -> cart.getView().findViewById(R.id.empty_message) != null);
		shadowOf(cm).setActiveNetworkInfo(online);
		chooseFromProductPage(4, "White").addToShopcart(null);
		TabHost tabs = main.findViewById(android.R.id.tabhost);
		// Leaving tab 2 and coming back makes the same fragment load again and list the mug, with
		// the list visible.
		tabs.setCurrentTab(0);
		tabs.setCurrentTab(2);
		TestSupport.waitFor(() -> cart.cartAdapter != null && cart.cartAdapter.getCount() == 1);
		assertEquals(View.VISIBLE, main.findViewById(R.id.shopcart_listview_list).getVisibility());
	}

	/** Opens the product page, taps "add to cart" and picks the given values, one per group from the first. */
	private SelectPropertyActivity chooseFromProductPage(int productId, String... values) {
		ProductDetailActivity detail = TestSupport.open(ProductDetailActivity.class,
				new Intent(context, ProductDetailActivity.class).putExtra("productId", productId));
		// The name fills once the product loads, and the cart button is tapped only after that.
		TestSupport.waitFor(() -> !TestSupport.text(detail, R.id.product_detail_name_tv).isEmpty());
		TestSupport.tap(detail.findViewById(R.id.product_detail_shopcart_btn));
		SelectPropertyActivity select = (SelectPropertyActivity) TestSupport.follow(detail);
		ListView list = select.findViewById(R.id.select_property_listview);
		// The property groups are bound after the screen opens.
		TestSupport.waitFor(() -> list.getAdapter() != null);
		choose(select, values);
		return select;
	}

	private static void choose(SelectPropertyActivity select, String... values) {
		PropertyGroupAdapter groups = (PropertyGroupAdapter) ((ListView) select.findViewById(R.id.select_property_listview)).getAdapter();
		// Each value is clicked in every group that has it; a value found in no group is skipped.
		for (String value : values)
			for (int g = 0; g < groups.getCount(); g++)
				if (indexOf(groups, g, value) >= 0)
					valueView(select, g, value).performClick();
	}

	/** The value's view as the group row's grid binds it. */
	private static View valueView(SelectPropertyActivity select, int group, String value) {
		ListView list = select.findViewById(R.id.select_property_listview);
		PropertyGroupAdapter groups = (PropertyGroupAdapter) list.getAdapter();
		// getView binds a fresh group row, so its grid adapter holds that group's values.
		View groupRow = groups.getView(group, null, list);
		android.widget.GridView grid = groupRow.findViewById(R.id.select_property_item_gridview);
		// The value must exist in the group, because indexOf gives -1 otherwise.
		return grid.getAdapter().getView(indexOf(groups, group, value), null, grid).findViewById(R.id.select_property_gridview_text);
	}

	private static int indexOf(PropertyGroupAdapter groups, int group, String value) {
		List values = ((FormatGroup) groups.groups.get(group)).getValues();
		for (int i = 0; i < values.size(); i++)
			if (((FormatValue) values.get(i)).getName().equals(value))
				return i;
		// Returns -1 when no value of the group has the name.
		return -1;
	}

	private static ShopcartFragment cartTab() {
		MainTabFragment main = ShopSteps.mainTab(2);
		return (ShopcartFragment) main.getSupportFragmentManager().findFragmentByTag("shopcart");
	}

	private static View row(ShopcartFragment cart, int position) {
		// A null parent is passed, so the adapter binds the row outside any list.
		return cart.cartAdapter.getView(position, null, null);
	}

	private static String text(View row, int id) {
		return ((TextView) row.findViewById(id)).getText().toString();
	}
}
