/*
 * Drives the address book, the feedback screens and the system-message list under Robolectric
 * against the test server, and every test starts logged in as alice. Screens are opened through
 * TestSupport. Robolectric only records a start for a result, so each such screen is built by hand
 * from the captured intent, and its result code is fed back to the caller through receiveResult.
 * The assertions rest on the server's seeded data: one address for alice, one suggestion with one
 * reply, and two push messages. The static helpers are package-private, so other tests in the
 * package can call them.
 */
package com.brivovo.business.activity.user;

import static com.brivovo.business.activity.user.AccountTest.type;
import static com.brivovo.business.activity.user.AccountTest.waitForToast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.HeaderViewListAdapter;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import com.brivovo.business.ShopTestRunner;
import com.brivovo.business.TestSupport;
import com.brivovo.business.activity.product.PrivilegeDetailActivity;
import com.brivovo.business.activity.product.ProductCommentListActivity;
import com.brivovo.business.activity.product.ProductConsultListActivity;
import com.brivovo.business.activity.product.ProductDetailActivity;
import com.brivovo.business.bean.AddressBook;
import com.brivovo.business.bean.PushMessage;
import com.brivovo.business.custom.AppUtils;
import com.brivovo.business.region.PreferenceUtils;
import com.brivovo.business.region.RegionDatabase;
import com.brivovo.business.service.GetDataService;
import com.brivovo.gongyifang.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Addresses, feedback and system messages. */
@RunWith(ShopTestRunner.class)
public class MyPagesTest {

	@Before
	public void setUp() {
		// The server is started before the data service and the login, because both are set up
		// against it.
		TestSupport.startServer();
		// the region database as the launch screen creates it on first start
		new RegionDatabase(RuntimeEnvironment.getApplication()).copyFromAssets();
		TestSupport.startDataService();
		// Tests that need another state change it after this: one logs in as bob, another clears
		// currentUser.
		TestSupport.login("alice@example.com", "123456");
	}

	@After
	public void tearDown() {
		// Settling runs the main-looper work the test left queued, so none of it spills into the
		// next test.
		TestSupport.settle();
	}

	/**
	 * Counts data rows, not views. A list with header or footer views wraps its adapter in a
	 * HeaderViewListAdapter, whose count includes those views, so the wrapped adapter is asked
	 * instead. A list with no adapter yet counts 0, which lets waitFor poll before the first load.
	 */
	static int rows(ListView list) {
		if (list.getAdapter() instanceof HeaderViewListAdapter)
			return ((HeaderViewListAdapter) list.getAdapter()).getWrappedAdapter().getCount();
		return list.getAdapter() == null ? 0 : list.getAdapter().getCount();
	}

	/** The on-screen row of a list, laid out by the looper. */
	static View row(ListView list, int position) {
		TestSupport.settle();
		// The position is a list position, which counts header views. getChildAt indexes only the
		// laid-out children, so the first visible position is subtracted. A row that is off screen
		// gives null.
		return list.getChildAt(position - list.getFirstVisiblePosition());
	}

	static void confirmLatestDialog() {
		// This works only for dialogs whose layout has dialog_sure; otherwise findViewById gives
		// null and the click fails.
		TestSupport.click(ShadowDialog.getLatestDialog().findViewById(R.id.dialog_sure));
	}

	/**
	 * When pick is false the manager is opened for editing. When it is true, tapping an address
	 * finishes the screen with that address as its result, as the first test checks. The empty
	 * third argument is passed as it is.
	 */
	static ContactAddressManagerActivity openAddresses(boolean pick) {
		Context app = RuntimeEnvironment.getApplication();
		ContactAddressManagerActivity manager = TestSupport.open(ContactAddressManagerActivity.class,
				ContactAddressManagerActivity.createIntent(app, pick, ""));
		return manager;
	}

	@Test
	public void addressesAddSetDefaultDeleteSyncAndPick() {
		ContactAddressManagerActivity manager = openAddresses(false);
		ListView list = manager.findViewById(R.id.list_contact);
		// alice has one seeded address, so a single row means the first load has come back.
		TestSupport.waitFor(() -> rows(list) == 1);

		TestSupport.click(manager.findViewById(R.id.topbar_right_btn));
		TestSupport.waitFor(() -> shadowOf(manager).peekNextStartedActivityForResult() != null);
		// The form was started for a result, so the intent is taken from the shadow and the form
		// is built from it by hand.
		Intent asked = shadowOf(manager).getNextStartedActivityForResult().intent;
		AddContactAddressActivity add = Robolectric.buildActivity(AddContactAddressActivity.class, asked).setup().get();
		type(add, R.id.add_address_person, "Alice Zhang");
		type(add, R.id.add_address_phone, "13900000009");
		type(add, R.id.add_address_street, "9 Pearl Road");
		type(add, R.id.add_address_mail_code, "518000");
		// The city field opens the region picker. Choosing province 1 refills the city spinner,
		// which is why the looper is settled before the city adapter is read.
		TestSupport.click(add.findViewById(R.id.add_address_city));
		Dialog picker = ShadowDialog.getLatestDialog();
		Spinner provinces = picker.findViewById(R.id.province_spinner);
		Spinner cities = picker.findViewById(R.id.city_spinner);
		provinces.setSelection(1);
		TestSupport.settle();
		assertEquals("深圳市", cities.getAdapter().getItem(1));
		cities.setSelection(1);
		TestSupport.settle();
		TestSupport.click(picker.findViewById(R.id.select_pcz_ok));
		// The district spinner is never touched, so the district in the joined text is the one the
		// picker shows by default.
		assertEquals("广东省深圳市南山区", TestSupport.text(add, R.id.add_address_city));
		TestSupport.click(add.findViewById(R.id.topbar_right_btn));
		TestSupport.waitFor(add::isFinishing);
		// The manager reacts only to this code: after receiveResult with 100 it reloads, and two
		// rows appear.
		assertEquals(100, shadowOf(add).getResultCode());

		shadowOf(manager).receiveResult(asked, 100, null);
		TestSupport.waitFor(() -> rows(list) == 2);
		// The server's order is not assumed. added is the index of the new address and 1 - added
		// that of the seeded one. For example, if row 0 is the seeded one, added is 1 and row 0 is
		// deleted.
		int added = "Alice Zhang".equals(((AddressBook) list.getAdapter().getItem(0)).getContactName()) ? 0 : 1;
		assertEquals("南山区", ((AddressBook) list.getAdapter().getItem(added)).getDistrict());
		TestSupport.click(row(list, added).findViewById(R.id.tv_cb_default));
		// The item is polled because the default flag comes back through the reload, not at once
		// on the click.
		TestSupport.waitFor(() -> ((AddressBook) list.getAdapter().getItem(added)).getIsDefault() == 1);
		// Deleting asks for confirmation first, hence confirmLatestDialog.
		TestSupport.click(row(list, 1 - added).findViewById(R.id.tv_del));
		confirmLatestDialog();
		TestSupport.waitFor(() -> rows(list) == 1);
		TestSupport.click(manager.findViewById(R.id.topbar_left_btn));
		TestSupport.waitFor(manager::isFinishing);

		ContactAddressManagerActivity picking = openAddresses(true);
		ListView pickList = picking.findViewById(R.id.list_contact);
		TestSupport.waitFor(() -> rows(pickList) == 1);
		AddressBook left = (AddressBook) pickList.getAdapter().getItem(0);
		// The one remaining address is the one made default above. A fresh screen reads it from
		// the server, so this shows the flag was saved.
		assertEquals(1, left.getIsDefault());
		shadowOf(pickList).performItemClick(0);
		assertTrue(picking.isFinishing());
		Intent chosen = shadowOf(picking).getResultIntent();
		assertEquals("Alice Zhang", chosen.getStringExtra("name"));
		// The address extra is the joined region text followed by the street, with no separator.
		assertEquals("广东省深圳市南山区9 Pearl Road", chosen.getStringExtra("addr"));
	}

	@Test
	public void addressFormRefusesEmptyFieldAndBadPhone() {
		AddContactAddressActivity add = TestSupport.open(AddContactAddressActivity.class,
				AddContactAddressActivity.newIntent(RuntimeEnvironment.getApplication(), false));
		// The name is checked first, so with every field empty the name toast shows.
		TestSupport.click(add.findViewById(R.id.topbar_right_btn));
		assertEquals("请输入收货人姓名", ShadowToast.getTextOfLatestToast());
		type(add, R.id.add_address_person, "Alice Zhang");
		type(add, R.id.add_address_phone, "12345");
		// With a name given, a 5-digit phone fails the next check. The form stays open after both
		// refusals.
		TestSupport.click(add.findViewById(R.id.topbar_right_btn));
		assertEquals("手机号码格式不正确", ShadowToast.getTextOfLatestToast());
		assertTrue(!add.isFinishing());
	}

	@Test
	public void feedbackBadgesListAndSubmit() throws InterruptedException {
		LeaveMsgIndexActivity index = TestSupport.open(LeaveMsgIndexActivity.class, null);
		// pushBadge being set marks the counts as loaded. The seeded counts give 1 suggestion and
		// 2 push messages, and no discussion count, so that badge is hidden.
		TestSupport.waitFor(() -> index.pushBadge != null);
		assertEquals(View.VISIBLE, index.suggestionBadge.getVisibility());
		assertEquals("1", index.suggestionBadge.getText().toString());
		assertEquals("2", index.pushBadge.getText().toString());
		assertEquals(View.GONE, index.discussBadge.getVisibility());

		TestSupport.unthrottle(); // the entries ignore taps within 600 ms of the last one
		TestSupport.click(index.findViewById(R.id.leave_msg_index_suggestion_ll));
		LeaveMessageActivity messages = (LeaveMessageActivity) TestSupport.follow(index);
		ListView list = messages.findViewById(R.id.leave_msg_xlv);
		// Alice's seeded suggestion and the shop's reply
		TestSupport.waitFor(() -> rows(list) == 2);
		// Row positions count the list's header, so they need not match the indexes rows counts
		// from.
		assertEquals("We will, thanks.", ((TextView) row(list, 2).findViewById(R.id.leave_msg_content_tv)).getText().toString());

		type(messages, R.id.suggestion_et, "Please open on Sundays.");
		TestSupport.click(messages.findViewById(R.id.suggestion_commit_btn));
		// Submitting reloads the list to three rows and clears the input. The new suggestion shows
		// at position 1, above the older ones.
		TestSupport.waitFor(() -> rows(list) == 3);
		assertEquals("", TestSupport.text(messages, R.id.suggestion_et));
		assertEquals("Please open on Sundays.", ((TextView) row(list, 1).findViewById(R.id.leave_msg_content_tv)).getText().toString());
	}

	@Test
	public void feedbackEntriesAskForLoginThenOpenTheirScreens() throws InterruptedException {
		// Logged out, the suggestion entry asks through a dialog to log in. Confirming starts
		// LoginActivity for a result.
		AppUtils.currentUser = null;
		LeaveMsgIndexActivity index = TestSupport.open(LeaveMsgIndexActivity.class, null);
		TestSupport.settle();
		TestSupport.unthrottle(); // the entries ignore taps within 600 ms of the last one
		TestSupport.click(index.findViewById(R.id.leave_msg_index_suggestion_ll));
		confirmLatestDialog();
		Intent asked = shadowOf(index).getNextStartedActivityForResult().intent;
		LoginActivity login = Robolectric.buildActivity(LoginActivity.class, asked).setup().get();
		type(login, R.id.login_email, "alice@example.com");
		type(login, R.id.login_password, "123456");
		TestSupport.click(login.findViewById(R.id.login_loginbtn));
		TestSupport.waitFor(login::isFinishing);
		// The login's own result code is passed back, and on it the index goes on to open the
		// screen it was asked for.
		shadowOf(index).receiveResult(asked, shadowOf(login).getResultCode(), null);
		assertEquals(LeaveMessageActivity.class.getName(), shadowOf(index).getNextStartedActivity().getComponent().getClassName());

		// Now logged in, each remaining entry opens its screen directly. The throttle is reset
		// before every tap because the taps come in quick succession.
		int[] entries = { R.id.leave_msg_index_push_ll, R.id.leave_msg_index_disscus_ll, R.id.leave_msg_index_consult_ll };
		Class<?>[] screens = { PushMessageActivity.class, ProductCommentListActivity.class, ProductConsultListActivity.class };
		for (int i = 0; i < entries.length; i++) {
			TestSupport.unthrottle();
			TestSupport.click(index.findViewById(entries[i]));
			assertEquals(screens[i].getName(), shadowOf(index).getNextStartedActivity().getComponent().getClassName());
		}
	}

	@Test
	public void aRefreshThatFindsNoFeedbackEnds() {
		TestSupport.login("bob@example.com", "123456");
		LeaveMessageActivity messages = TestSupport.open(LeaveMessageActivity.class, null);
		// bob has no feedback, so the first load ends with hasMore false. The refresh then has to
		// clear refreshing even though the reply is empty.
		TestSupport.waitFor(() -> !messages.hasMore);
		TestSupport.pullToRefresh(messages.findViewById(R.id.leave_msg_xlv));
		assertTrue(messages.refreshing);
		TestSupport.waitFor(() -> !messages.refreshing);
	}

	@Test
	public void feedbackRefusesEmptyAndOverlongText() {
		LeaveMessageActivity messages = TestSupport.open(LeaveMessageActivity.class, null);
		// The test expects text made only of spaces to count as empty.
		type(messages, R.id.suggestion_et, "   ");
		TestSupport.click(messages.findViewById(R.id.suggestion_commit_btn));
		assertEquals("内容不能为空", ShadowToast.getTextOfLatestToast());

		EditText input = messages.findViewById(R.id.suggestion_et);
		input.setText("");
		// A new char array is all '\0', so replacing it gives 201 'a's. Appending that trips the
		// 200-character limit, which toasts and cuts the text back to 200.
		input.append(new String(new char[201]).replace('\0', 'a'));
		assertEquals("亲，意见内容不能超过200字符哦", ShadowToast.getTextOfLatestToast());
		assertEquals(200, input.getText().length());
	}

	@Test
	public void systemMessagesMarkReadOpenByTypeAndDelete() {
		Context app = RuntimeEnvironment.getApplication();
		PreferenceUtils.save(app, "device_id", "D-test");
		PushMessageActivity push = TestSupport.open(PushMessageActivity.class, null);
		ListView list = push.findViewById(R.id.lv_push_msg_list);
		TestSupport.waitFor(() -> rows(list) == 2);
		// Item 0 is a seeded unread promotion, and the type decides the screen that a tap opens.
		PushMessage promotion = (PushMessage) list.getAdapter().getItem(0);
		assertEquals("3", promotion.type);
		assertEquals(0, promotion.isRead);

		// Type "3" opens PrivilegeDetailActivity with a string id, and item 1 opens
		// ProductDetailActivity with an int productId. The tap marks the item read on that same
		// object, so the object itself is polled.
		shadowOf(list).performItemClick(0);
		Intent opened = shadowOf(push).getNextStartedActivity();
		assertEquals(PrivilegeDetailActivity.class.getName(), opened.getComponent().getClassName());
		assertEquals("1", opened.getStringExtra("privilegeId"));
		TestSupport.waitFor(() -> promotion.isRead == 1);
		shadowOf(list).performItemClick(1);
		opened = shadowOf(push).getNextStartedActivity();
		assertEquals(ProductDetailActivity.class.getName(), opened.getComponent().getClassName());
		assertEquals(1, opened.getIntExtra("productId", -1));
		TestSupport.settle();

		// A fresh screen reloads from the server, so isRead 1 on both items shows that the marks
		// were saved, not only set locally.
		PushMessageActivity again = TestSupport.open(PushMessageActivity.class, null);
		ListView reloaded = again.findViewById(R.id.lv_push_msg_list);
		TestSupport.waitFor(() -> rows(reloaded) == 2);
		assertEquals(1, ((PushMessage) reloaded.getAdapter().getItem(0)).isRead);
		assertEquals(1, ((PushMessage) reloaded.getAdapter().getItem(1)).isRead);
		// The long-click listener is called directly with row 0's view. rows is checked without
		// waiting, so the deletion shows in the list at once, leaving the message with id "1".
		reloaded.getOnItemLongClickListener().onItemLongClick(reloaded, row(reloaded, 0), 0, 0);
		confirmLatestDialog();
		assertEquals(1, rows(reloaded));
		assertEquals("1", ((PushMessage) reloaded.getAdapter().getItem(0)).id);
	}
}
