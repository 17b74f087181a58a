/*
 * Unit tests run under ShopTestRunner, with Robolectric's application as the Context. Each test
 * sets up what it reads: AppConfig's static URLs and shop id, a cart, the shared stock table or
 * the region data copied from assets. It then checks results on small worked inputs, including bad
 * or partial JSON for the parsers.
 */
package com.brivovo.business;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.ContentValues;
import android.content.Context;

import com.brivovo.business.bean.AddressInfo;
import com.brivovo.business.bean.CartGroup;
import com.brivovo.business.bean.CartItem;
import com.brivovo.business.bean.PushMessage;
import com.brivovo.business.custom.AppConfig;
import com.brivovo.business.custom.AppUtils;
import com.brivovo.business.parser.AppConfigResponse;
import com.brivovo.business.parser.BaseResponse;
import com.brivovo.business.parser.DishParser;
import com.brivovo.business.parser.MessageParser;
import com.brivovo.business.parser.ProductPageParser;
import com.brivovo.business.region.AppDatabaseHelper;
import com.brivovo.business.region.AttributeIndexer;
import com.brivovo.business.region.RegionDatabase;
import com.brivovo.business.service.UrlBuilder;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

/** The rules the jobs rest on: URLs, version and input checks, the local databases, the parsers. */
@RunWith(ShopTestRunner.class)
public class RulesTest {

	/**
	 * The Robolectric application, passed to the classes that open databases.
	 */
	private final Context context = RuntimeEnvironment.getApplication();

	@Test
	public void urlsEndWithTheShopIdAndWriteNullValuesAsText() {
		// AppConfig fields are static, so these values stay in place for later tests in the same
		// JVM.
		AppConfig.baseUrl = "http://shop/";
		AppConfig.secureBaseUrl = "http://friends/";
		AppConfig.shopId = "7";
		// buildUrl adds the shop id last and writes a null value as the text null.
		assertEquals("http://shop/A?k=v&shopid=7", UrlBuilder.buildUrl("A", "k", "v"));
		assertEquals("http://shop/A?k=null&shopid=7", UrlBuilder.buildUrl("A", "k", null));
		// The joinUrl call shown writes the null value as empty and adds no shop id.
		assertEquals("http://shop/A?k=", UrlBuilder.joinUrl(true, false, "A", "k", null));
		// buildAltUrl starts from secureBaseUrl instead of baseUrl.
		assertEquals("http://friends/B?shopid=7", UrlBuilder.buildAltUrl("B"));
	}

	@Test
	public void versionsCompareByNumericParts() {
		assertFalse(AppUtils.isNewerVersion("1.0", "1.0"));
		assertTrue(AppUtils.isNewerVersion("1.0", "1.1"));
		// Parts compare as numbers, so 1.10 is newer than 1.9 because 10 > 9, where comparing them
		// as text would say the opposite.
		assertTrue(AppUtils.isNewerVersion("1.9", "1.10"));
		// The first differing part decides, so 1.3 beats 1.2.3 at the second part even though it
		// is shorter.
		assertTrue(AppUtils.isNewerVersion("1.2.3", "1.3"));
		assertFalse(AppUtils.isNewerVersion("2.0", "1.9"));
		// A shorter version is not newer than a longer one that matches it up to its own length.
		assertFalse(AppUtils.isNewerVersion("1.0.1", "1.0"));
	}

	@Test
	public void emailAndPhoneChecks() {
		assertTrue(AppUtils.isValidEmail("alice@example.com"));
		assertTrue(AppUtils.isValidEmail("first.last@mail.example.com"));
		// A domain with no dotted suffix is rejected, while dotted local parts and sub-domains
		// pass.
		assertFalse(AppUtils.isValidEmail("alice@example"));
		assertTrue(AppUtils.isValidPhone("13812345678"));
		assertTrue(AppUtils.isValidPhone("+8613812345678"));
		// A leading 86 or +86 is accepted before the eleven digits.
		assertTrue(AppUtils.isValidPhone("8613812345678"));
		// The same length with 12 at the start, or one digit fewer, is rejected.
		assertFalse(AppUtils.isValidPhone("12812345678"));
		assertFalse(AppUtils.isValidPhone("1381234567"));
	}

	@Test
	public void cartKeepsOneRowPerSpecAndCapsCountsAtStock() {
		AppDatabaseHelper cart = new AppDatabaseHelper(context);
		cart.replaceCartItem(cartItem("{\"colour\":\"red\"}", 2));
		// The same dish and property replace the row rather than adding one, and the count is
		// capped at stock: asking for 5 with stock 3 stores 3.
		cart.replaceCartItem(cartItem("{\"colour\":\"red\"}", 5));
		cart.replaceCartItem(cartItem("{\"colour\":\"blue\"}", 1));
		// Two rows, red and blue; getCartCount counts rows, not units, which would be 4.
		assertEquals(2, cart.getCartCount());
		// The test relies on red, added first, coming back at index 0.
		CartItem red = (CartItem) cart.getCartItems().get(0);
		assertEquals(3, red.getCount());
		List<CartItem> edited = cart.getCartItems();
		edited.get(0).setCount(1);
		edited.get(1).setCount(2);
		// The edited counts are written back for each row, without the stock cap being hit.
		cart.updateCartCounts(edited);
		assertEquals(1, ((CartItem) cart.getCartItems().get(0)).getCount());
		assertEquals(2, ((CartItem) cart.getCartItems().get(1)).getCount());
		// Deleting matches both dish id and property, so only the red row goes.
		cart.deleteCartItem(1, "{\"colour\":\"red\"}");
		assertEquals(1, cart.getCartCount());
		// An empty group serialises to an empty JSON array.
		assertEquals("[]", new CartGroup(new ArrayList()).toDishJson());
	}

	private static CartItem cartItem(String property, int count) {
		CartItem item = new CartItem();
		item.setDishId(1);
		item.setDishName("T-shirt");
		item.setUnitPrice(59f);
		item.setPicUrl("img/p1.png");
		item.setProperty(property);
		item.setCount(count);
		// Stock 3 is what caps the second red insert above.
		item.setStock(3);
		return item;
	}

	@Test
	public void stockIsAnsweredPerCombinationAndPerValueForEveryIndexer() {
		AttributeIndexer indexer = new AttributeIndexer(context);
		indexer.setTypeNames(new String[] { "type0", "type1" });
		List<ContentValues> rows = new ArrayList<ContentValues>();
		// Rows are (type0, type1, stock): value pairs (1,10) and (2,10) have 5 and 3, and both
		// pairs with type1=11 have 0.
		int[][] stock = { { 1, 10, 5 }, { 1, 11, 0 }, { 2, 10, 3 }, { 2, 11, 0 } };
		for (int[] row : stock) {
			ContentValues values = new ContentValues();
			values.put("type0", row[0]);
			values.put("type1", row[1]);
			values.put("stock_count", row[2]);
			rows.add(values);
		}
		indexer.setStockRows(rows);
		// A second indexer sees the rows the first one stored, because the database is static.
		AttributeIndexer other = new AttributeIndexer(context);
		assertEquals(3, other.queryStock("type1=10 and type0=2"));
		// A row that exists with 0 stock also answers 0.
		assertEquals(0, other.queryStock("type1=11 and type0=1"));
		// type0=1 sums 5+0 = 5, and type1=11 sums 0+0 = 0, the case where a value cannot be
		// chosen.
		assertEquals(5, other.stockOfValue("type0=1"));
		assertEquals(0, other.stockOfValue("type1=11"));
	}

	@Test
	public void regionsAreListedUnderTheirParent() {
		RegionDatabase regions = new RegionDatabase(context);
		// The bundled database is copied before any query is made.
		regions.copyFromAssets();
		assertEquals(3, regions.getProvinces().size());
		// City and zone lists are looked up by their parent's id, taken from the previous result.
		List<?> cities = regions.getCities("2");
		assertEquals("深圳市", ((AddressInfo) cities.get(1)).name);
		assertEquals("南山区", ((AddressInfo) regions.getZones(((AddressInfo) cities.get(1)).id).get(0)).name);
		// A parent id holding quotes and an or clause must match nothing, so the whole text is
		// compared as one id.
		assertTrue(regions.getCities("2' or '1'='1").isEmpty());
	}

	@Test
	public void parsersKeepWhatTheyCouldReadFromBadOrPartialJson() {
		// Text that is not JSON leaves code at 0 instead of throwing.
		assertEquals(0, new BaseResponse("not json").code);
		assertEquals(0, new BaseResponse("{}").dataType);
		// Of the two dishes only the first is kept; the second, with an empty price and no dish
		// object, is left out.
		assertEquals(1, new DishParser("{\"code\":100,\"data\":[{\"dishID\":1,\"dishPrice\":\"9.5\",\"dish\":{\"type1\":\"Size\",\"value1\":\"L\"}},"
				+ "{\"dishID\":2,\"dishPrice\":\"\"}]}").getDishes().size());
		// dataType reports the shape of data in these inputs: 0 when it is absent, 3 for an array,
		// 4 for an object.
		assertEquals(3, new BaseResponse("{\"code\":100,\"data\":[]}").dataType);
		assertEquals(4, new BaseResponse("{\"code\":100,\"data\":{\"a\":1}}").dataType);

		// Code 101 gives no page at all.
		assertNull(new ProductPageParser("{\"code\":101,\"message\":\"no\"}").getPage());
		ProductPageParser page = new ProductPageParser("{\"code\":100,\"data\":{\"items\":[{\"productID\":5}]}}");
		// Data without a more flag gives hasMore false.
		assertFalse(page.getPage().hasMore);
		assertEquals(1, page.getPage().products.size());

		// A non-object entry is skipped while the others are kept; a null body gives an empty list
		// rather than null.
		MessageParser messages = new MessageParser("{\"code\":100,\"data\":[{\"msg_id\":\"1\",\"isread\":1},\"broken\"]}");
		assertEquals(1, messages.messages.size());
		assertEquals(1, ((PushMessage) messages.messages.get(0)).isRead);
		assertTrue(new MessageParser(null).messages.isEmpty());

		// With code 101 the version inside data is not read.
		assertNull(new AppConfigResponse("{\"code\":101,\"data\":{\"lastestVersion_Android\":\"2.0\"}}").getAppConfig().latestVersion);
	}
}
