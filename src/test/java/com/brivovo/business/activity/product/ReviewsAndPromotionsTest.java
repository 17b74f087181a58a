/*
 * Covers comments, consults, promotions and group buys through their list and form screens on the
 * stub server. comment fills and submits an order's comment form. confirm presses the sure button
 * of the latest dialog, and deleteFirstRow pairs a row's delete button with that dialog. row and
 * rowView build a list row fresh from the adapter past any header views, so text is read without
 * layout. Tests log in only when they reach a step that needs a user, so earlier steps run logged
 * out.
 */
package com.brivovo.business.activity.product;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RadioButton;

import com.brivovo.business.ShopTestRunner;
import com.brivovo.business.TestSupport;
import com.brivovo.business.activity.pay.PayoffActivity;
import com.brivovo.business.activity.tuan.TuanDetailActivity;
import com.brivovo.business.activity.user.LoginActivity;
import com.brivovo.business.bean.CartGroup;
import com.brivovo.business.bean.User;
import com.brivovo.business.custom.AppUtils;
import com.brivovo.business.region.PreferenceUtils;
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

import java.util.ArrayList;

/** Comments, consults, promotions and group buys against the stub shop server. */
@RunWith(ShopTestRunner.class)
public class ReviewsAndPromotionsTest {


	@Before
	public void setUp() {
		TestSupport.startServer();
		TestSupport.startDataService();
	}


	@Test
	public void commentsAreListedWrittenForOrdersAndDeletedByTheirAuthor() throws Exception {
		// Product 1 starts with one comment.
		ProductDetailActivity detail = openDetail(1);
		TestSupport.click(detail.findViewById(R.id.product_detail_comments));
		ProductCommentListActivity productComments = (ProductCommentListActivity) TestSupport.follow(detail);
		TestSupport.waitFor(() -> productComments.commentList.size() == 1);
		assertEquals("Nice shirt.", row(productComments, R.id.lv_consult, 0, R.id.tv_consult_quesion));
		// Beyond the adapter count, this checks the list is laid out and actually shows the row.
		assertOnScreen(productComments, "Nice shirt.");

		TestSupport.login("alice@example.com", "123456");
		// Order 1001's status is set on the server before it is commented; order 1002 is commented
		// as it stands.
		ShopServer.setOrderStatus("1001", 4);
		// comment returns once the form has finished or shown the fail toast; a finished form
		// means the comment was accepted.
		assertTrue(comment("1001", "Good mug.").isFinishing());
		assertEquals("评价成功", ShadowToast.getTextOfLatestToast());
		assertTrue(comment("1002", "Bright lamp.").isFinishing());

		// An empty product id opens the logged-in user's own comments, the two just written,
		// newest first, so Bright lamp. is row 0.
		ProductCommentListActivity mine = TestSupport.open(ProductCommentListActivity.class,
				ProductCommentListActivity.createIntent(detail, "", 0f, 0));
		TestSupport.waitFor(() -> mine.commentList.size() == 2);
		assertEquals("Bright lamp.", row(mine, R.id.lv_consult, 0, R.id.tv_mylist_ask));
		deleteFirstRow(mine, R.id.lv_consult);
		// The toast and the shortened list are waited for together.
		TestSupport.waitFor(() -> "删除成功".equals(ShadowToast.getTextOfLatestToast()) && mine.commentList.size() == 1);
		// The remaining, older comment moves up to row 0.
		assertEquals("Good mug.", row(mine, R.id.lv_consult, 0, R.id.tv_mylist_ask));
	}

	@Test
	public void anEmptyCommentIsRefused() {
		TestSupport.login("alice@example.com", "123456");
		// With empty text the form stays open, and the fail toast is what ends the wait inside
		// comment.
		ProductCommentActivity form = comment("1002", "");
		assertFalse(form.isFinishing());
		assertEquals("评价失败", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void consultsAreAskedShownAfterReloadAndDeletedByTheirAuthor() {
		ProductDetailActivity detail = openDetail(1);
		TestSupport.click(detail.findViewById(R.id.product_detail_consulting));
		ProductConsultListActivity consults = (ProductConsultListActivity) TestSupport.follow(detail);
		TestSupport.waitFor(() -> consults.consultList.size() == 1);
		assertEquals("Yes, 100% cotton.", row(consults, R.id.lv_consult, 0, R.id.tv_consult_answer));
		assertOnScreen(consults, "Yes, 100% cotton.");
		// In a product's own list the owner's block of the row is hidden.
		assertEquals(View.GONE, rowView(consults, R.id.lv_consult, 0).findViewById(R.id.rl_for_mylist).getVisibility());
		// back on the product page, which reloads without doubling its pictures
		Object shown = detail.productDetail;
		// Delivering a result reloads the product page; afterwards the pager must match the
		// pictures count instead of holding both loads.
		shadowOf(detail).receiveResult(consults.getIntent(), 0, null);
		TestSupport.waitFor(() -> detail.productDetail != shown);
		assertEquals(detail.productDetail.pictures.size(), detail.imagePager.getAdapter().getCount());

		// The login comes after the list is open, because the user is only checked when a consult
		// is submitted.
		TestSupport.login("alice@example.com", "123456");
		((EditText) consults.findViewById(R.id.et_add_consult)).setText("Does it shrink?");
		TestSupport.click(consults.findViewById(R.id.btn_add));
		TestSupport.waitFor(() -> consults.consultList.size() == 2);
		assertEquals("咨询成功", ShadowToast.getTextOfLatestToast());
		// The new consult heads the list.
		assertEquals("Does it shrink?", row(consults, R.id.lv_consult, 0, R.id.tv_consult_quesion));

		ProductConsultListActivity mine = TestSupport.open(ProductConsultListActivity.class,
				ProductConsultListActivity.createIntent(detail, ""));
		TestSupport.waitFor(() -> mine.consultList.size() == 1);
		deleteFirstRow(mine, R.id.lv_consult);
		TestSupport.waitFor(() -> "删除成功".equals(ShadowToast.getTextOfLatestToast()));
		TestSupport.waitFor(() -> mine.findViewById(R.id.empty_message) != null);
		assertEquals("暂无咨询", TestSupport.text(mine, R.id.empty_message));
		// consultList itself is emptied as well, not only the view.
		assertEquals(0, mine.consultList.size());
	}

	@Test
	public void aConsultNeedsTextAndALogin() {
		ProductConsultListActivity consults = TestSupport.open(ProductConsultListActivity.class,
				ProductConsultListActivity.createIntent(RuntimeEnvironment.getApplication(), "4"));
		// Empty text is checked before the user: the click only toasts and starts nothing.
		TestSupport.click(consults.findViewById(R.id.btn_add));
		assertEquals("咨询为空，不能提交咨询", ShadowToast.getTextOfLatestToast());
		assertNull(shadowOf(consults).getNextStartedActivity());
		((EditText) consults.findViewById(R.id.et_add_consult)).setText("Dishwasher safe?");
		TestSupport.click(consults.findViewById(R.id.btn_add));
		// With text but no user, the click starts LoginActivity.
		assertEquals(LoginActivity.class.getName(), shadowOf(consults).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void promotionsAndGroupBuysListRefreshAndOpenTheirDetails() {
		PrivilegeActivity lists = TestSupport.open(PrivilegeActivity.class, new Intent());
		// items is null until the first load, hence both checks.
		TestSupport.waitFor(() -> lists.items != null && lists.items.size() == 2);
		TestSupport.pullToRefresh(lists.listView);
		// A refresh replaces the list, so it still holds 2 items once refreshing is false.
		TestSupport.waitFor(() -> !lists.refreshing && lists.items.size() == 2);
		// unthrottle is called before each click in this class that must take effect.
		TestSupport.unthrottle();
		// Position 1 opens Summer Sale, whose recorded intent is then opened directly.
		lists.listView.performItemClick(null, 1, 0);
		Intent promotion = shadowOf(lists).getNextStartedActivity();
		assertEquals("Summer Sale", promotion.getStringExtra("privilegeTitle"));

		PrivilegeDetailActivity summer = TestSupport.open(PrivilegeDetailActivity.class, promotion);
		TestSupport.waitFor(() -> summer.productList != null);
		assertEquals(2, summer.productList.size());
		assertEquals("Up to 25% off T-shirts and mugs.", TestSupport.text(summer, R.id.privilege_detail_notice_tv));
		((ListView) summer.findViewById(R.id.privilege_detail_lv)).performItemClick(null, 1, 0);
		// Position 1 in the promotion's product list opens product 4.
		assertEquals(4, shadowOf(summer).getNextStartedActivity().getIntExtra("productId", -1));
		TestSupport.login("alice@example.com", "123456");
		// With a user logged in and this key saved, the top-bar button shows a dialog.
		PreferenceUtils.save(summer, "sina_app_key", "stub-sina-key");
		TestSupport.click(summer.findViewById(R.id.topbar_right_btn));
		assertTrue(ShadowDialog.getLatestDialog().isShowing());

		((RadioButton) lists.findViewById(R.id.privilege_tuan_listview_radio_tuan)).setChecked(true);
		TestSupport.waitFor(() -> lists.tuanList.size() == 2);
		TestSupport.unthrottle();
		lists.listView.performItemClick(null, 2, 0);
		TuanDetailActivity tuan = (TuanDetailActivity) TestSupport.follow(lists);
		TestSupport.waitFor(() -> "Lamp pair".equals(TestSupport.text(tuan, R.id.tv_tuan_title)));
		assertEquals("￥229.00", TestSupport.text(tuan, R.id.tv_tuan_price));
		assertEquals("剩余团购：5", TestSupport.text(tuan, R.id.tv_seld_count));
		TestSupport.unthrottle();
		TestSupport.click(tuan.findViewById(R.id.img_plus));
		// One plus tap raises the quantity from 1 to 2.
		assertEquals("2", TestSupport.text(tuan, R.id.et_buy_num));
		TestSupport.unthrottle();
		TestSupport.click(tuan.findViewById(R.id.btn_startBuy));
		Intent payoff = shadowOf(tuan).getNextStartedActivity();
		assertEquals(PayoffActivity.class.getName(), payoff.getComponent().getClassName());
		CartGroup cart = (CartGroup) payoff.getSerializableExtra("cart2diinner");
		// The group buy travels as a serialized CartGroup under cart2diinner. Its JSON holds group
		// buy 2 with the chosen quantity of 2, and getTotalCount reports 4 for it.
		assertEquals("[{\"groupBuyId\":\"2\",\"groupBuyNumber\":2}]", cart.toGroupBuyJson());
		assertEquals(4, cart.getTotalCount());
	}

	@Test
	public void anUnknownPromotionShowsTheEmptyPage() {
		PrivilegeDetailActivity detail = TestSupport.open(PrivilegeDetailActivity.class,
				new Intent().putExtra("privilegeId", "99"));
		TestSupport.waitFor(() -> detail.findViewById(R.id.empty_message) != null);
		// An unknown id leaves only the empty page, and the detail's top image is never shown.
		assertNull(detail.findViewById(R.id.privilege_detail_top_iv));
	}

	private static ProductDetailActivity openDetail(int productId) {
		ProductDetailActivity detail = TestSupport.open(ProductDetailActivity.class,
				new Intent().putExtra("productId", productId));
		// dataLoaded turns true once the detail has loaded.
		TestSupport.waitFor(() -> detail.dataLoaded);
		return detail;
	}

	/** Writes the same text for every product of the order and submits it. */
	private static ProductCommentActivity comment(String orderId, String text) {
		ProductCommentActivity form = TestSupport.open(ProductCommentActivity.class,
				ProductCommentActivity.newIntent(RuntimeEnvironment.getApplication(), orderId));
		// One row per product of the order is built after loading, and every row gets the same
		// text.
		TestSupport.waitFor(() -> form.commentViews.size() > 0);
		for (Object row : form.commentViews)
			((EditText) ((View) row).findViewById(R.id.et_my_comment)).setText(text);
		TestSupport.unthrottle();
		TestSupport.click(form.findViewById(R.id.topbar_right_btn));
		// Submitting asks for confirmation first.
		confirm();
		// Either outcome ends the wait: the form finishing on success, or the fail toast.
		TestSupport.waitFor(() -> form.isFinishing() || "评价失败".equals(ShadowToast.getTextOfLatestToast()));
		return form;
	}

	private static void deleteFirstRow(android.app.Activity list, int listId) {
		TestSupport.unthrottle();
		// The delete button is clicked in a freshly bound row view, and the click opens the
		// confirm dialog.
		TestSupport.click(rowView(list, listId, 0).findViewById(R.id.tv_del));
		confirm();
	}

	/** Taps the sure button of the confirm dialog now showing. */
	private static void confirm() {
		// Only the most recently shown dialog is read, so this must follow the click that opened
		// it.
		Dialog dialog = ShadowDialog.getLatestDialog();
		TestSupport.unthrottle();
		TestSupport.click(dialog.findViewById(R.id.dialog_sure));
	}

	/** The laid-out list has room and shows a row holding the text. */
	private static void assertOnScreen(android.app.Activity activity, String text) {
		TestSupport.settle();
		ListView list = activity.findViewById(R.id.lv_consult);
		// A zero height would mean the list has no room on screen even though its adapter holds
		// rows.
		assertTrue(list.getHeight() > 0);
		ArrayList<View> found = new ArrayList<View>();
		list.findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
		assertFalse(found.isEmpty());
	}

	private static View rowView(android.app.Activity activity, int listId, int index) {
		ListView list = activity.findViewById(listId);
		// Positions are shifted by the header count, so index 0 is always the first data row.
		return list.getAdapter().getView(index + list.getHeaderViewsCount(), null, list);
	}

	private static String row(android.app.Activity activity, int listId, int index, int textId) {
		return ((android.widget.TextView) rowView(activity, listId, index).findViewById(textId)).getText().toString();
	}
}
