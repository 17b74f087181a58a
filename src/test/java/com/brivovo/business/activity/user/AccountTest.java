/*
 * Robolectric tests for the account screens: login and logout from the main tabs, registration,
 * three-step password recovery, the myself tab and the profile editor. Each test runs against the
 * ShopServer started in setUp and drives the screens through small helpers. type fills a field,
 * login opens and submits the login screen, waitAndFollow waits for a screen's next start and
 * opens it, and openMyselfTab selects tab 3. Outcomes are read from toasts, result codes,
 * AppUtils.currentUser and a fresh login with the new credentials. tearDown settles once more
 * after every test so late posted work runs before the next test.
 */
package com.brivovo.business.activity.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.RadioButton;
import android.widget.TabHost;
import android.widget.TextView;

import com.brivovo.business.ShopTestRunner;
import com.brivovo.business.TestSupport;
import com.brivovo.business.activity.MainTabFragment;
import com.brivovo.business.activity.OrderListActivity;
import com.brivovo.business.activity.collect.CollectActivity;
import com.brivovo.business.activity.friends.FriendsManagerActivity;
import com.brivovo.business.activity.more.MoreActivity;
import com.brivovo.business.activity.more.WebViewContainerActivity;
import com.brivovo.business.bean.User;
import com.brivovo.business.custom.AppConfig;
import com.brivovo.business.custom.AppUtils;
import com.brivovo.gongyifang.R;
import com.brivovo.stub.server.ShopServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.LinkedHashMap;
import java.util.Map;

/** Login and logout, register, password recovery, the myself tab and the profile. */
@RunWith(ShopTestRunner.class)
public class AccountTest {

	@Before
	public void setUp() {
		TestSupport.startServer();
	}

	@After
	public void tearDown() {
		TestSupport.settle();
	}

	/**
	 * setText also runs any text watchers on the field, as typing would.
	 */
	static void type(Activity activity, int id, String text) {
		((EditText) activity.findViewById(id)).setText(text);
	}

	/**
	 * Polls because these toasts follow a server reply; only the latest toast is compared, so a
	 * later toast hides an earlier match.
	 */
	static void waitForToast(String text) {
		TestSupport.waitFor(() -> text.equals(ShadowToast.getTextOfLatestToast()));
	}

	/**
	 * Polls because the next screen starts only after a server reply, then opens that screen.
	 */
	static Activity waitAndFollow(Activity from) {
		TestSupport.waitFor(() -> shadowOf(from).peekNextStartedActivity() != null);
		return TestSupport.follow(from);
	}

	/** Submits the login screen and waits for its outcome. */
	static LoginActivity login(String email, String password) {
		// Returns right after the click without waiting, so callers wait on isFinishing or a toast
		// themselves.
		LoginActivity login = TestSupport.open(LoginActivity.class, null);
		type(login, R.id.login_email, email);
		type(login, R.id.login_password, password);
		TestSupport.click(login.findViewById(R.id.login_loginbtn));
		return login;
	}

	/**
	 * Index 3 is the user tab, fourth in the order index, search, shopcart, user.
	 */
	static MainTabFragment openMyselfTab() {
		MainTabFragment main = TestSupport.open(MainTabFragment.class, null);
		((TabHost) main.findViewById(android.R.id.tabhost)).setCurrentTab(3);
		TestSupport.settle();
		return main;
	}

	@Test
	public void loginFromMyselfTabThenLogout() {
		// Each row holds the email, the expected userId and the expected nickname; a second
		// account checks that logout fully clears the first.
		String[][] accounts = { { "alice@example.com", "1", "Alice" }, { "bob@example.com", "2", "Bob" } };
		for (String[] account : accounts) {
			MainTabFragment main = openMyselfTab();
			TestSupport.click(main.findViewById(R.id.myself_notlogin_login));
			// The login screen is started for a result, so its intent is taken from that record
			// and the screen is built from it by hand.
			Intent asked = shadowOf(main).getNextStartedActivityForResult().intent;
			LoginActivity login = Robolectric.buildActivity(LoginActivity.class, asked).setup().get();
			type(login, R.id.login_email, account[0]);
			type(login, R.id.login_password, "123456");
			TestSupport.click(login.findViewById(R.id.login_loginbtn));
			TestSupport.waitFor(login::isFinishing);
			// Code 10 is the success result that the myself tab receives next.
			assertEquals(10, shadowOf(login).getResultCode());
			assertEquals(account[1], AppUtils.currentUser.userId);

			// Feeding 10 back makes the tab show the logged-in nickname.
			shadowOf(main).receiveResult(asked, 10, null);
			TestSupport.waitFor(() -> account[2].equals(TestSupport.text(main, R.id.myself_fragment_nick)));
			TestSupport.settle();
			// Logout clears the user and reopens login with the email prefilled in the userEmail
			// extra.
			TestSupport.click(main.findViewById(R.id.myself_fragment_loginout));
			assertNull(AppUtils.currentUser);
			Intent relogin = shadowOf(main).getNextStartedActivity();
			assertEquals(LoginActivity.class.getName(), relogin.getComponent().getClassName());
			assertEquals(account[0], relogin.getStringExtra("userEmail"));
		}
	}

	@Test
	public void loginRefusesWrongPasswordAndOffline() {
		// A wrong password gets the server's toast and leaves the screen open.
		LoginActivity login = login("alice@example.com", "654321");
		waitForToast("wrong password");
		assertNull(AppUtils.currentUser);
		assertTrue(!login.isFinishing());

		ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication()
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		// Kept so the network can be restored later in the test.
		NetworkInfo online = cm.getActiveNetworkInfo();
		// With no active network the toast is asserted at once, so the offline check happens
		// before any request.
		shadowOf(cm).setActiveNetworkInfo(null);
		login = login("alice@example.com", "123456");
		assertEquals("无网络，请检查设备网络状况", ShadowToast.getTextOfLatestToast());
		TestSupport.settle();
		assertNull(AppUtils.currentUser);

		// the network is up but the server cannot be reached
		shadowOf(cm).setActiveNetworkInfo(online);
		// Port 1 has no server, so the request fails even though the network is up.
		AppConfig.baseUrl = "http://127.0.0.1:1/";
		TestSupport.unthrottle();
		login("alice@example.com", "123456");
		waitForToast("登录失败,请重试");
	}

	@Test
	public void registeredAccountsCanLogIn() {
		// Two new addresses, so the second registration is not refused as an existing account.
		for (String email : new String[] { "dave@example.com", "erin@example.com" }) {
			LoginActivity login = TestSupport.open(LoginActivity.class, null);
			// The top-bar right button opens registration.
			TestSupport.click(login.findViewById(R.id.topbar_right_btn));
			RegistActivity regist = (RegistActivity) TestSupport.follow(login);
			type(regist, R.id.regist_email, email);
			type(regist, R.id.regist_password, "abc123");
			TestSupport.click(regist.findViewById(R.id.regist_regist));
			// Waits for a shown dialog that has the cancel button; pressing cancel must close both
			// registration and the login screen under it.
			TestSupport.waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
					&& ShadowDialog.getLatestDialog().findViewById(R.id.dialog_cancel) != null);
			TestSupport.click(ShadowDialog.getLatestDialog().findViewById(R.id.dialog_cancel));
			assertTrue(regist.isFinishing() && login.isFinishing());

			// Cleared so the login below starts signed out, whatever registration left behind.
			AppUtils.currentUser = null;
			LoginActivity again = login(email, "abc123");
			TestSupport.waitFor(again::isFinishing);
			// Code 10 again means the new account logged in.
			assertEquals(10, shadowOf(again).getResultCode());
		}
	}

	@Test
	public void registerRefusesBadEmailAndExistingAccount() {
		RegistActivity regist = TestSupport.open(RegistActivity.class, null);
		type(regist, R.id.regist_email, "not-an-email");
		type(regist, R.id.regist_password, "abc123");
		TestSupport.click(regist.findViewById(R.id.regist_regist));
		// The format check runs on the device, so the toast is there without waiting.
		assertEquals("邮箱格式不正确", ShadowToast.getTextOfLatestToast());

		type(regist, R.id.regist_email, "alice@example.com");
		TestSupport.click(regist.findViewById(R.id.regist_regist));
		// A well-formed but taken address is refused by the server, and nobody ends up logged in.
		waitForToast("the account is already registered");
		assertNull(AppUtils.currentUser);
	}

	@Test
	public void recoveredPasswordLogsIn() {
		// Each row holds what is typed into recovery and the email used to log in afterwards: the
		// first row recovers by email, the second by phone number.
		String[][] accounts = { { "alice@example.com", "alice@example.com" }, { "13800000002", "bob@example.com" } };
		for (String[] account : accounts) {
			LoginActivity login = TestSupport.open(LoginActivity.class, null);
			TestSupport.click(login.findViewById(R.id.login_forget_password));
			GetBackPassword1 step1 = (GetBackPassword1) TestSupport.follow(login);
			// A value without @ switches to the phone option before typing.
			if (!account[0].contains("@"))
				TestSupport.click(step1.findViewById(R.id.getback_password1_radion2));
			type(step1, R.id.getback_password1_edittext, account[0]);
			TestSupport.click(step1.findViewById(R.id.getback_password1_getkeyword));
			GetBackPassword2 step2 = (GetBackPassword2) waitAndFollow(step1);

			// The code ShopServer issued last is the correct one.
			type(step2, R.id.getback_password2_yzm, ShopServer.lastVerifyCode());
			TestSupport.click(step2.findViewById(R.id.getback_password2_submit));
			GetBackPassword3 step3 = (GetBackPassword3) waitAndFollow(step2);
			type(step3, R.id.getback_password3_password, "654321");
			type(step3, R.id.getback_password3_re_password, "654321");
			TestSupport.click(step3.findViewById(R.id.getback_password3_finish));
			TestSupport.waitFor(step3::isFinishing);
			// Finishing step 3 also closes the two earlier steps.
			assertTrue(step1.isFinishing() && step2.isFinishing());

			// Both rows log in by email, since the phone row's account is bob.
			LoginActivity again = login(account[1], "654321");
			TestSupport.waitFor(again::isFinishing);
			assertEquals(10, shadowOf(again).getResultCode());
		}
	}

	@Test
	public void recoveryChecksInputCodeAndResends() {
		GetBackPassword1 step1 = TestSupport.open(GetBackPassword1.class, null);
		// alice@ fails the email check; after the switch to phone, 1234 fails the phone check.
		type(step1, R.id.getback_password1_edittext, "alice@");
		TestSupport.click(step1.findViewById(R.id.getback_password1_getkeyword));
		assertEquals("邮箱格式不正确", ShadowToast.getTextOfLatestToast());
		TestSupport.click(step1.findViewById(R.id.getback_password1_radion2));
		type(step1, R.id.getback_password1_edittext, "1234");
		TestSupport.click(step1.findViewById(R.id.getback_password1_getkeyword));
		assertEquals("手机号格式不正确", ShadowToast.getTextOfLatestToast());

		type(step1, R.id.getback_password1_edittext, "13800000001");
		TestSupport.click(step1.findViewById(R.id.getback_password1_getkeyword));
		GetBackPassword2 step2 = (GetBackPassword2) waitAndFollow(step1);
		String first = ShopServer.lastVerifyCode();
		// Types a code other than the issued one: 111111 if the server sent 000000, otherwise
		// 000000.
		type(step2, R.id.getback_password2_yzm, "000000".equals(first) ? "111111" : "000000");
		TestSupport.click(step2.findViewById(R.id.getback_password2_submit));
		waitForToast("验证码错误");

		// 61 s of virtual time passes the resend countdown, so the repeat button is enabled again.
		shadowOf(step2.getMainLooper()).idleFor(Duration.ofSeconds(61));
		assertTrue(step2.findViewById(R.id.getback_password2_repeat).isEnabled());
		TestSupport.click(step2.findViewById(R.id.getback_password2_repeat));
		waitForToast("验证码已发送");
		type(step2, R.id.getback_password2_yzm, ShopServer.lastVerifyCode());
		TestSupport.click(step2.findViewById(R.id.getback_password2_submit));
		GetBackPassword3 step3 = (GetBackPassword3) waitAndFollow(step2);
		type(step3, R.id.getback_password3_password, "654321");
		// The two passwords differ only in the last digit, so the local check refuses them.
		type(step3, R.id.getback_password3_re_password, "654320");
		TestSupport.click(step3.findViewById(R.id.getback_password3_finish));
		assertEquals("两次输入的密码不一致", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void myselfTabShowsUserCountsFunctionsAndEntries() {
		// Waits for the login screen to finish so the tab opens with Alice signed in.
		TestSupport.waitFor(login("alice@example.com", "123456")::isFinishing);
		MainTabFragment main = openMyselfTab();
		TestSupport.waitFor(() -> "Alice".equals(TestSupport.text(main, R.id.myself_fragment_nick)));
		assertEquals("手机号：13800000001", TestSupport.text(main, R.id.myself_phone_num));
		// Alice's seeded orders: one waits for receipt, one for a comment.
		TestSupport.waitFor(() -> badge(main, R.id.myself_product_num3) != null);
		assertEquals("1", badge(main, R.id.myself_product_num3));
		assertEquals("1", badge(main, R.id.myself_product_num4));
		// Counts are loaded later, which is why the wait above is on a badge; the first count must
		// show none.
		assertNull(badge(main, R.id.myself_product_num1));

		GridView functions = main.findViewById(R.id.myself_extra_gv);
		// The function grid is filled asynchronously and must hold two entries.
		TestSupport.waitFor(() -> functions.getAdapter() != null && functions.getAdapter().getCount() == 2);
		// Position 1 opens the web container on the map page.
		functions.performItemClick(null, 1, 1);
		Intent web = shadowOf(main).getNextStartedActivity();
		assertEquals(WebViewContainerActivity.class.getName(), web.getComponent().getClassName());
		assertEquals("http://127.0.0.1:8765/web/map.html", web.getStringExtra("webviewUrl"));

		// A LinkedHashMap keeps the clicks in insertion order, and each click must start exactly
		// the mapped screen, consumed through getNextStartedActivity.
		Map<Integer, Class<?>> entries = new LinkedHashMap<Integer, Class<?>>();
		entries.put(R.id.myself_product_num1, OrderListActivity.class);
		entries.put(R.id.myself_all_order, OrderListActivity.class);
		entries.put(R.id.myself_sign_btn, ContactAddressManagerActivity.class);
		entries.put(R.id.myself_collection, CollectActivity.class);
		entries.put(R.id.myself_friends_btn, FriendsManagerActivity.class);
		entries.put(R.id.myself_message, LeaveMsgIndexActivity.class);
		entries.put(R.id.myself_fragment_nick, MyselfInfoActivity.class);
		entries.put(R.id.myself_account_safe, AccountSafeActivity.class);
		entries.put(R.id.myself_more_btn, MoreActivity.class);
		for (Map.Entry<Integer, Class<?>> entry : entries.entrySet()) {
			TestSupport.click(main.findViewById(entry.getKey()));
			assertEquals(entry.getValue().getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
		}
	}

	/** The text of the badge the myself tab put on a count, or null when it shows none. */
	static String badge(Activity activity, int id) {
		// A badge is a visible sibling of the count view inside the same FrameLayout.
		View count = activity.findViewById(id);
		// A view not wrapped in a FrameLayout cannot carry a badge.
		if (!(count.getParent() instanceof FrameLayout))
			return null;
		FrameLayout frame = (FrameLayout) count.getParent();
		// Returns the first visible child other than the count itself, read as a TextView; null
		// when all siblings are hidden.
		for (int i = 0; i < frame.getChildCount(); i++)
			if (frame.getChildAt(i) != count && frame.getChildAt(i).getVisibility() == View.VISIBLE)
				return ((TextView) frame.getChildAt(i)).getText().toString();
		return null;
	}

	@Test
	public void profileEditsComeBackOnReload() {
		TestSupport.login("alice@example.com", "123456");
		MyselfInfoActivity info = TestSupport.open(MyselfInfoActivity.class, null);
		// Profile fields are filled from the server, so the test waits on the city before reading
		// the rest.
		TestSupport.waitFor(() -> "Hangzhou".equals(TestSupport.text(info, R.id.myself_info_city)));
		assertEquals("Engineer", TestSupport.text(info, R.id.myself_info_job));
		assertEquals("reading,music", TestSupport.text(info, R.id.myself_info_like));
		assertEquals("1990-05-01", TestSupport.text(info, R.id.myself_info_birthday));
		assertTrue(((RadioButton) info.findViewById(R.id.myself_info_women)).isChecked());

		type(info, R.id.myself_info_city, "Suzhou");
		type(info, R.id.myself_info_job, "Designer");
		TestSupport.click(info.findViewById(R.id.myself_info_marry_yes));
		TestSupport.click(info.findViewById(R.id.myself_info_birthday));
		DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
		// Months are zero-based here: 2 is March, so the field reads 1992-03-03.
		picker.updateDate(1992, 2, 3);
		TestSupport.click(picker.getButton(DialogInterface.BUTTON_POSITIVE));
		assertEquals("1992-03-03", TestSupport.text(info, R.id.myself_info_birthday));
		// Saving finishes the screen once the server accepts the edit.
		TestSupport.click(info.findViewById(R.id.myself_info_ok));
		TestSupport.waitFor(info::isFinishing);

		// A new screen loads from the server again, so matching values show the edits were stored.
		MyselfInfoActivity reload = TestSupport.open(MyselfInfoActivity.class, null);
		TestSupport.waitFor(() -> "Suzhou".equals(TestSupport.text(reload, R.id.myself_info_city)));
		assertEquals("Designer", TestSupport.text(reload, R.id.myself_info_job));
		assertEquals("1992-03-03", TestSupport.text(reload, R.id.myself_info_birthday));
		assertTrue(((RadioButton) reload.findViewById(R.id.myself_info_marry_yes)).isChecked());
	}
}
