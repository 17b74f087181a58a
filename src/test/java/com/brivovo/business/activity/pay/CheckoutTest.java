/*
 * Drives checkout end to end. setUp writes a two-line cart into the local database and the pay
 * options into preferences. Each test then logs in, opens the cart tab through checkoutWholeCart,
 * submits the checkout screen and reads back what ShopServer recorded. The first test creates an
 * order and pays it twice through AliPay, first cancelled and then successful. The second switches
 * delivery and payment on their choice screens, with returnResult feeding each choice back, and
 * the third has a user with no address refused.
 */
package com.brivovo.business.activity.pay;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;

import com.alipay.android.app.sdk.AliPay;
import com.brivovo.business.ShopTestRunner;
import com.brivovo.business.TestSupport;
import com.brivovo.business.activity.MainTabFragment;
import com.brivovo.business.bean.CartItem;
import com.brivovo.business.custom.AppUtils;
import com.brivovo.business.region.AppDatabaseHelper;
import com.brivovo.business.service.GetDataService;
import com.brivovo.gongyifang.R;
import com.brivovo.stub.server.ShopServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** Checkout from the cart tab, the order's creation on the stub server and its payment. */
@RunWith(ShopTestRunner.class)
public class CheckoutTest {
	/**
	 * Application context that inCart uses to write the cart rows into the app database.
	 */
	private final Context context = RuntimeEnvironment.getApplication();

	@Before
	public void setUp() {
		// The server starts before inCart runs, because inCart builds each picture URL from
		// ShopServer.baseUrl().
		TestSupport.startServer();
		ShopSteps.savePayOptions(context);
		TestSupport.startDataService();
		// Two shirts at 59 with stock 3 and one mug at 25 with stock 20; every total asserted
		// below follows from these two rows.
		inCart(1, "Cotton T-shirt", 59f, "{\"Colour\":\"Red\",\"Size\":\"L\"}", 2, 3);
		inCart(4, "Ceramic Mug", 25f, "{\"Colour\":\"White\"}", 1, 20);
	}


	@Test
	public void cartCheckoutCreatesOrderAndPaymentAnswersUnpaidThenPaid() {
		TestSupport.login("alice@example.com", "123456");
		PayoffActivity payoff = checkoutWholeCart();
		// The checkout screen fills its fields after loading, and the pay type line being
		// non-empty is the signal to start reading them.
		TestSupport.waitFor(() -> !TestSupport.text(payoff, R.id.tv_pay_type).isEmpty());
		assertEquals("Alice Li", TestSupport.text(payoff, R.id.tv_payoff_receive_contact_name));
		assertEquals("Express delivery  10.00", TestSupport.text(payoff, R.id.tv_consume_type));
		assertEquals("支付宝客户端支付", TestSupport.text(payoff, R.id.tv_pay_type));
		// 153.00 = 2 × 59 + 1 × 25 + the 10.00 express delivery fee asserted just above.
		assertEquals("总金额：￥153.00", TestSupport.text(payoff, R.id.tv_order_tot_price_desc));

		TestSupport.tap(payoff.findViewById(R.id.tv_order_number_desc));
		PayoffOrderItemActivity items = (PayoffOrderItemActivity) TestSupport.follow(payoff);
		// The list has one row per cart line, so two rows, not three units.
		assertEquals(2, ((ListView) items.findViewById(R.id.order_listview)).getAdapter().getCount());

		((android.widget.EditText) payoff.findViewById(R.id.et_payoff_remark)).setText("gift wrap");
		TestSupport.tap(payoff.findViewById(R.id.btn_payoff_ok));
		// Submitting finishes the checkout screen once the order exists, so ordersOf(1) is read
		// only after that and its first entry is taken as the new order.
		TestSupport.waitFor(payoff::isFinishing);
		String orderId = ShopServer.ordersOf(1).get(0);
		assertEquals(1, ShopServer.orderStatus(orderId));
		PayoffOrderResultActivity result = (PayoffOrderResultActivity) TestSupport.follow(payoff);
		assertEquals(orderId, TestSupport.text(result, R.id.tv_payoff_order_result_orderno));
		assertEquals("￥153.00", TestSupport.text(result, R.id.tv_payoff_order_result_total));

		TestSupport.tap(result.findViewById(R.id.btn_pay));
		// No AliPay.nextResult is set for this first tap, and the test expects the cancel toast;
		// status 1 afterwards shows the cancel left the server order as it was.
		TestSupport.waitFor(() -> "用户中途取消支付".equals(ShadowToast.getTextOfLatestToast()));
		assertEquals(1, ShopServer.orderStatus(orderId));

		// This reply carries the order id as out_trade_no; with it the second tap finishes the
		// result screen and opens PayoffResultActivity.
		AliPay.nextResult = "resultStatus={9000};memo={};result={out_trade_no=\"" + orderId + "\"&success=\"true\"&sign=\"stub\"}";
		TestSupport.tap(result.findViewById(R.id.btn_pay));
		TestSupport.waitFor(result::isFinishing);
		Activity paid = TestSupport.follow(result);
		assertEquals(PayoffResultActivity.class, paid.getClass());
		assertEquals("付款成功", TestSupport.text(paid, R.id.tv_order_status_desc));
		assertEquals("支付宝客户端支付", TestSupport.text(paid, R.id.tv_payoff_paytype));
	}

	@Test
	public void pickUpAndPayAtTheShopAreChosenOnTheirScreens() {
		TestSupport.login("alice@example.com", "123456");
		PayoffActivity payoff = checkoutWholeCart();
		TestSupport.waitFor(() -> !TestSupport.text(payoff, R.id.tv_pay_type).isEmpty());

		TestSupport.tap(payoff.findViewById(R.id.rl_deliver_type));
		PayoffConsumeTypeActivity consume = (PayoffConsumeTypeActivity) TestSupport.follow(payoff);
		ListView consumeList = consume.findViewById(R.id.order_listview);
		// The delivery choices are loaded, so this list is waited for; the pay choices below are
		// counted at once.
		TestSupport.waitFor(() -> consumeList.getAdapter() != null);
		assertEquals(3, consumeList.getAdapter().getCount());
		// Position 2 is the last of the three choices, and the listener receives a null view.
		consumeList.performItemClick(null, 2, 2);
		// The choice screen has finished with a result; returnResult hands it to the checkout
		// screen, which then shows the new delivery type.
		returnResult(payoff, consume);
		assertEquals("Pick up in store", TestSupport.text(payoff, R.id.tv_consume_type));

		TestSupport.tap(payoff.findViewById(R.id.rl_payType));
		PayoffPayTypeActivity pay = (PayoffPayTypeActivity) TestSupport.follow(payoff);
		ListView payList = pay.findViewById(R.id.order_listview);
		assertEquals(3, payList.getAdapter().getCount());
		payList.performItemClick(null, 2, 2);
		returnResult(payoff, pay);
		assertEquals("到店支付", TestSupport.text(payoff, R.id.tv_pay_type));

		TestSupport.tap(payoff.findViewById(R.id.btn_payoff_ok));
		TestSupport.waitFor(payoff::isFinishing);
		// A pay-at-shop order gets status 2 on the server, where the paid-online flow above got 1.
		assertEquals(2, ShopServer.orderStatus(ShopServer.ordersOf(1).get(0)));
		PayoffOrderResultActivity result = (PayoffOrderResultActivity) TestSupport.follow(payoff);
		assertEquals("到店支付", TestSupport.text(result, R.id.tv_pay_type));
		// With pick-up chosen, the result screen fills and shows its own-delivery block with the
		// shop's address.
		assertEquals("88 Market Street", TestSupport.text(result, R.id.tv_own_delivery_addr));
		assertEquals(View.VISIBLE, result.findViewById(R.id.ll_own_deliver).getVisibility());
	}

	@Test
	public void checkoutWithoutAddressIsRefused() {
		TestSupport.login("carol@example.com", "123456");
		PayoffActivity payoff = checkoutWholeCart();
		// This user has no saved address, so the screen shows its no-address tip.
		TestSupport.waitFor(() -> payoff.findViewById(R.id.tv_tip_none_addr).getVisibility() == View.VISIBLE);
		TestSupport.tap(payoff.findViewById(R.id.rl_deliver_type));
		// Without an address the delivery choice screen is not opened; the toast is the only
		// effect.
		assertEquals("请先选择收货地址", ShadowToast.getTextOfLatestToast());
		TestSupport.tap(payoff.findViewById(R.id.btn_payoff_ok));
		assertEquals("请选择收货地址", ShadowToast.getTextOfLatestToast());
		// The refused checkout sends no order to the server.
		assertTrue(ShopServer.ordersOf(3).isEmpty());
	}

	/** The cart tab with every item selected, then its checkout button. */
	private static PayoffActivity checkoutWholeCart() {
		// Tab 2 is the cart.
		MainTabFragment main = ShopSteps.mainTab(2);
		com.brivovo.business.activity.shopcart.ShopcartFragment cart =
				(com.brivovo.business.activity.shopcart.ShopcartFragment) main.getSupportFragmentManager().findFragmentByTag("shopcart");
		android.widget.CheckBox all = cart.getView().findViewById(R.id.shopcart_list_select_all);
		ListView list = cart.getView().findViewById(R.id.shopcart_listview_list);
		// The cart binds its rows after opening; both rows from setUp must be present before
		// select-all can cover them.
		TestSupport.waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() == 2);
		all.setChecked(true);
		TestSupport.tap(cart.getView().findViewById(R.id.shopcart_list_submit));
		// The submit button starts the checkout screen from the main activity, which follow
		// returns.
		return (PayoffActivity) TestSupport.follow(main);
	}

	/** Hands the finished choice screen's result back to the checkout screen. */
	private static void returnResult(PayoffActivity payoff, Activity choice) {
		assertTrue(choice.isFinishing());
		// Robolectric's receiveResult matches the pending request by the intent's component, then
		// calls onActivityResult on the checkout screen with the choice screen's result code and
		// data.
		shadowOf(payoff).receiveResult(new Intent(payoff, choice.getClass()), shadowOf(choice).getResultCode(),
				shadowOf(choice).getResultIntent());
		// settle lets the checkout screen apply the choice before the caller reads its text.
		TestSupport.settle();
	}

	/**
	 * replaceCartItem stores the row in the local cart table that the cart tab reads when it
	 * opens.
	 */
	private void inCart(int productId, String name, float price, String property, int count, int stock) {
		CartItem item = new CartItem();
		item.setDishId(productId);
		item.setDishName(name);
		item.setUnitPrice(price);
		item.setPicUrl(ShopServer.baseUrl() + "img/p" + productId + ".png");
		item.setProperty(property);
		item.setCount(count);
		item.setStock(stock);
		new AppDatabaseHelper(context).replaceCartItem(item);
	}
}
