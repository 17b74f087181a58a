/*
 * Exercises the order list and order detail screens against the stub server, logged in as the
 * first seeded user, whose seed holds orders 1001 and 1002. Each test starts a fresh server and
 * data service and logs in through the app's own request. It then reaches a screen either from the
 * myself tab of the main screen or by opening it directly. Actions go through a confirm dialog,
 * and results are checked both on screen and in the status the server stores. Extra orders are
 * made by calling the server's create-order endpoint directly, and statuses are set on the server
 * to reach states the seed lacks.
 */
package com.brivovo.business.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.HeaderViewListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.brivovo.business.ShopTestRunner;
import com.brivovo.business.TestSupport;
import com.brivovo.business.activity.more.WebViewContainerActivity;
import com.brivovo.business.activity.pay.CommWebViewActivityForPay;
import com.brivovo.business.activity.pay.PayoffReturnActivity;
import com.brivovo.business.activity.pay.ShopSteps;
import com.brivovo.business.activity.product.ProductCommentActivity;
import com.brivovo.business.activity.user.LoginActivity;
import com.brivovo.business.custom.AppUtils;
import com.brivovo.business.service.GetDataService;
import com.brivovo.gongyifang.R;
import com.brivovo.stub.server.ShopServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;


/** Order list and order detail, against the stub server's orders of user 1. */
@RunWith(ShopTestRunner.class)
public class OrderTest {

	@Before
	public void setUp() {
		TestSupport.startServer();
		TestSupport.startDataService();
	}


	@Test
	public void orderListFromMyselfTabConfirmsReceiptAndOpensDetail() {
		// Login comes before the tab is opened; without it the order entry starts the login
		// screen, as orderEntryWhileLoggedOutOpensLogin shows.
		TestSupport.login("alice@example.com", "123456");
		OrderListActivity list = openOrderList(R.id.myself_all_order);
		// The test waits on the loaded items rather than on list rows, which exist only after a
		// layout pass.
		TestSupport.waitFor(() -> list.orderItems.size() == 2);
		assertEquals("1001", list.orderItems.get(0).orderNo);
		View row = row(list, 0);
		assertEquals("待收货", ((TextView) row.findViewById(R.id.tv_order_status)).getText().toString());

		// tap, not click: a second click within 600 ms of the first would be swallowed by the
		// double-tap guard.
		TestSupport.tap(row.findViewById(R.id.btn_confirm));
		TestSupport.tap(ShadowDialog.getLatestDialog().findViewById(R.id.dialog_sure));
		// Both sides must agree: the server's stored status and the status of the item the list
		// holds.
		TestSupport.waitFor(() -> ShopServer.orderStatus("1001") == 4 && list.orderItems.get(0).orderStatus == 4);
		// The confirm opened a new dialog, and its confirm button now reads 去评价.
		assertEquals("去评价", ((Button) ShadowDialog.getLatestDialog().findViewById(R.id.dialog_sure)).getText().toString());

		ShadowDialog.getLatestDialog().dismiss();
		ListView listView = list.findViewById(R.id.order_listview);
		// performItemClick below bypasses tap, so the guard is reset by hand.
		TestSupport.unthrottle();
		// The list has a header, as the HeaderViewListAdapter used by row() shows, so list
		// position 2 is data position 1, order 1002.
		listView.performItemClick(row, 2, 0);
		Intent detail = shadowOf(list).getNextStartedActivity();
		assertEquals(OrderDetailActivity.class.getName(), detail.getComponent().getClassName());
		assertEquals("1002", detail.getStringExtra("orderId"));
	}

	@Test
	public void unpaidOrdersRowPaysOnTheWebPayPage() throws Exception {
		TestSupport.login("alice@example.com", "123456");
		// Creates a new order for uid 1 straight through the server endpoint; the goods parameter
		// is a URL-encoded item list.
		AppUtils.httpGet(ShopServer.baseUrl() + "shop/Ecom_createOrder?uid=1&consumeType=3&payment=2"
				+ "&goods=%5B%7B%22dishID%22%3A4%2C%22count%22%3A1%2C%22property%22%3A%7B%22Colour%22%3A%22White%22%7D%7D%5D");
		// Index 0 is taken as the new order even though user 1 also holds the seeded orders; the
		// assert below checks that the list shows this same id.
		String orderId = ShopServer.ordersOf(1).get(0);
		// This entry lists only the new order, as the wait for exactly one item requires.
		OrderListActivity list = openOrderList(R.id.myself_product_num1);
		TestSupport.waitFor(() -> list.orderItems.size() == 1);
		assertEquals(orderId, list.orderItems.get(0).orderNo);

		TestSupport.tap(row(list, 0).findViewById(R.id.btn_pay));
		Intent[] web = new Intent[1];
		// The pay page starts only after a background request, so the test polls the queue; the
		// assignment inside the lambda keeps the intent that getNextStartedActivity removes.
		TestSupport.waitFor(() -> (web[0] = shadowOf(list).getNextStartedActivity()) != null);
		assertEquals(CommWebViewActivityForPay.class.getName(), web[0].getComponent().getClassName());
		assertTrue(web[0].getStringExtra("adurl").endsWith("web/pay?orderID=" + orderId));
		// Result code 0 (RESULT_CANCELED) with no data acts as the user leaving the pay page.
		shadowOf(list).receiveResult(web[0], 0, null);
		assertEquals("支付中断", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void orderEntryWhileLoggedOutOpensLogin() {
		// No one is logged in here, because startServer cleared currentUser.
		MainTabFragment main = ShopSteps.mainTab(3);
		TestSupport.tap(main.findViewById(R.id.myself_all_order));
		assertEquals(LoginActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void orderListStopsPagingAtTheLastPage() throws Exception {
		TestSupport.login("alice@example.com", "123456");
		// Eight new orders plus the two seeded make ten for user 1: the first page brings eight
		// and the second the remaining two.
		for (int i = 0; i < 8; i++)
			AppUtils.httpGet(ShopServer.baseUrl() + "shop/Ecom_createOrder?uid=1&consumeType=3&payment=3"
					+ "&goods=%5B%7B%22dishID%22%3A4%2C%22count%22%3A1%2C%22property%22%3A%7B%22Colour%22%3A%22White%22%7D%7D%5D");
		OrderListActivity list = openOrderList(R.id.myself_all_order);
		TestSupport.waitFor(() -> list.orderItems.size() == 8);
		assertTrue(list.hasMore);
		new OrderListLoadMoreListener(list).onLoadMore();
		TestSupport.waitFor(() -> list.orderItems.size() == 10);
		assertEquals(false, list.hasMore);
		// A load-more after the last page leaves pageIndex at 2; settle gives any request time to
		// land, since there is no change to wait for.
		new OrderListLoadMoreListener(list).onLoadMore();
		TestSupport.settle();
		assertEquals(2, list.pageIndex);
	}

	@Test
	public void orderDetailShowsOrderAndRunsItsActions() {
		TestSupport.login("alice@example.com", "123456");
		// Opened directly with the app's own intent for seeded order 1001, which awaits receipt.
		OrderDetailActivity detail = TestSupport.open(OrderDetailActivity.class,
				OrderDetailActivity.newIntent(RuntimeEnvironment.getApplication(), "1001"));
		TestSupport.waitFor(() -> detail.orderDetail != null);
		assertEquals("待收货", TestSupport.text(detail, R.id.order_details_state));
		assertEquals("Alice Li", TestSupport.text(detail, R.id.order_details_contact_name));
		assertEquals("SF100100100", TestSupport.text(detail, R.id.tv_delivery_no));
		assertEquals(1, detail.orderItems.size());

		TestSupport.tap(detail.findViewById(R.id.btn_show_delivery_process));
		Intent tracking = shadowOf(detail).getNextStartedActivity();
		assertEquals(WebViewContainerActivity.class.getName(), tracking.getComponent().getClassName());
		// The tracking page URL ends with the seeded delivery number as postid.
		assertTrue(tracking.getStringExtra("webviewUrl").endsWith("postid=SF100100100"));

		TestSupport.tap(detail.findViewById(R.id.btn_bottom_confirm));
		TestSupport.tap(detail.dialog.findViewById(R.id.dialog_sure));
		// Confirming receipt takes 1001 to status 4 on the server, and the screen's state text
		// follows.
		TestSupport.waitFor(() -> ShopServer.orderStatus("1001") == 4 && "待评价".equals(TestSupport.text(detail, R.id.order_details_state)));
		// detail.dialog now holds the follow-up dialog, whose confirm opens the review screen.
		TestSupport.tap(detail.dialog.findViewById(R.id.dialog_sure));
		Intent comment = shadowOf(detail).getNextStartedActivity();
		assertEquals(ProductCommentActivity.class.getName(), comment.getComponent().getClassName());

		// The same top-bar button acts on the current state: first it starts a return (server
		// status 6), then pressed again it takes the order back to 4.
		Button right = detail.findViewById(R.id.topbar_right_btn);
		assertEquals("我要退货", right.getText().toString());
		TestSupport.tap(right);
		TestSupport.tap(detail.dialog.findViewById(R.id.dialog_sure));
		TestSupport.waitFor(() -> ShopServer.orderStatus("1001") == 6 && "退货中".equals(TestSupport.text(detail, R.id.order_details_state)));
		TestSupport.tap(right);
		TestSupport.tap(detail.dialog.findViewById(R.id.dialog_sure));
		TestSupport.waitFor(() -> ShopServer.orderStatus("1001") == 4 && "待评价".equals(TestSupport.text(detail, R.id.order_details_state)));
	}

	@Test
	public void returnFormSubmitsTheReturnOfACompletedOrder() throws Exception {
		TestSupport.login("alice@example.com", "123456");
		// Order 1002 is put in status 5 before the form opens; the submitted return then moves it
		// to 6.
		ShopServer.setOrderStatus("1002", 5);
		Intent form = new Intent(RuntimeEnvironment.getApplication(), PayoffReturnActivity.class).putExtra("order_id", "1002");
		PayoffReturnActivity refund = TestSupport.open(PayoffReturnActivity.class, form);
		// The contact number is already filled in, since the test types nothing.
		assertEquals("13800000001", TestSupport.text(refund, R.id.et_payoff_contactno));

		TestSupport.tap(refund.findViewById(R.id.rl_payoff_returnreason_notbuy));
		TestSupport.tap(refund.findViewById(R.id.btn_pay));
		TestSupport.tap(ShadowDialog.getLatestDialog().findViewById(R.id.dialog_sure));
		// The form finishes only after the server has answered, so waiting for isFinishing waits
		// for the request.
		TestSupport.waitFor(refund::isFinishing);
		assertEquals(6, ShopServer.orderStatus("1002"));
		// Result code 1 is what the form hands its caller after a successful submit.
		assertEquals(1, shadowOf(refund).getResultCode());
	}

	@Test
	public void unpaidOrderStaysUnpaidThenIsCancelled() throws Exception {
		TestSupport.login("alice@example.com", "123456");
		// Status 1 makes 1001 unpaid, which shows the bottom pay button.
		ShopServer.setOrderStatus("1001", 1);
		OrderDetailActivity detail = TestSupport.open(OrderDetailActivity.class,
				OrderDetailActivity.newIntent(RuntimeEnvironment.getApplication(), "1001"));
		TestSupport.waitFor(() -> detail.orderDetail != null);
		assertEquals(View.VISIBLE, detail.findViewById(R.id.btn_bottom_pay).getVisibility());

		TestSupport.tap(detail.findViewById(R.id.btn_bottom_pay));
		// Payment ends in the cancel toast here, and the order stays at status 1.
		TestSupport.waitFor(() -> "用户中途取消支付".equals(ShadowToast.getTextOfLatestToast()));
		assertEquals(1, ShopServer.orderStatus("1001"));

		// For an unpaid order the top-bar button cancels it: the screen finishes with result code
		// 16 and the server holds status 8.
		TestSupport.tap(detail.findViewById(R.id.topbar_right_btn));
		TestSupport.tap(detail.dialog.findViewById(R.id.dialog_sure));
		TestSupport.waitFor(detail::isFinishing);
		assertEquals(16, shadowOf(detail).getResultCode());
		assertEquals(8, ShopServer.orderStatus("1001"));
	}

	@Test
	public void actionRefusedForTheOrdersStatusLeavesItUnchanged() throws Exception {
		TestSupport.login("alice@example.com", "123456");
		OrderDetailActivity detail = TestSupport.open(OrderDetailActivity.class,
				OrderDetailActivity.newIntent(RuntimeEnvironment.getApplication(), "1001"));
		TestSupport.waitFor(() -> detail.orderDetail != null);
		// The status changes on the server after the detail has loaded, so the screen still offers
		// confirm; the server refuses, the failure toast shows and status 5 stays.
		ShopServer.setOrderStatus("1001", 5);
		TestSupport.tap(detail.findViewById(R.id.btn_bottom_confirm));
		TestSupport.tap(detail.dialog.findViewById(R.id.dialog_sure));
		TestSupport.waitFor(() -> "确认收货失败".equals(ShadowToast.getTextOfLatestToast()));
		assertEquals(5, ShopServer.orderStatus("1001"));
	}

	/**
	 * Opens a fresh main screen on tab index 3 and follows whatever the entry starts; without a
	 * login that is LoginActivity and the cast throws.
	 */
	private static OrderListActivity openOrderList(int entry) {
		MainTabFragment main = ShopSteps.mainTab(3);
		TestSupport.tap(main.findViewById(entry));
		return (OrderListActivity) TestSupport.follow(main);
	}

	/** The bound view of an order row (the list's own rows wait for a layout pass). */
	private static View row(OrderListActivity list, int position) {
		ListView listView = list.findViewById(R.id.order_listview);
		// Binds a new row from the wrapped adapter, whose positions leave out the header that
		// ListView positions count.
		return ((HeaderViewListAdapter) listView.getAdapter()).getWrappedAdapter().getView(position, null, listView);
	}
}
