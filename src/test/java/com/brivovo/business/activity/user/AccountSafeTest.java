/*
 * Robolectric tests for the account-safety screens: changing the password and the three-step phone
 * binding, each checked end to end against ShopServer. Tests log in through TestSupport, fill
 * fields with type, click, and move to each started screen with next or TestSupport.follow. Result
 * codes are handed back to the parent screen with receiveResult, which is what triggers the
 * parent's reaction. The logged-in user lives in the static AppUtils.currentUser, so server-side
 * changes are confirmed by logging in again and reading that field.
 */
package com.brivovo.business.activity.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.Button;
import android.widget.EditText;

import com.brivovo.business.ShopTestRunner;
import com.brivovo.business.TestSupport;
import com.brivovo.business.bean.User;
import com.brivovo.business.custom.AppConfig;
import com.brivovo.business.custom.AppUtils;
import com.brivovo.gongyifang.R;
import com.brivovo.stub.server.ShopServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

/** Account safety, change the password, bind a phone. */
@RunWith(ShopTestRunner.class)
public class AccountSafeTest {

	@Before
	public void setUp() {
		TestSupport.startServer();
	}

	/**
	 * setText also runs any text watchers on the field, just as typing would.
	 */
	private static void type(Activity activity, int id, String text) {
		((EditText) activity.findViewById(id)).setText(text);
	}

	/** Waits for the activity's next started activity and opens it. */
	private static Activity next(Activity from) {
		// The next screen is only started after a server reply, so this polls instead of peeking
		// once; follow then opens it.
		TestSupport.waitFor(() -> shadowOf(from).peekNextStartedActivity() != null);
		return TestSupport.follow(from);
	}

	@Test
	public void changesThePasswordAndTheNewOneLogsIn() {
		assertTrue(TestSupport.login("alice@example.com", "123456"));
		AccountSafeActivity safe = TestSupport.open(AccountSafeActivity.class, new Intent());
		// alice starts with a phone bound, so the note shows the bound text.
		assertEquals("已绑定", TestSupport.text(safe, R.id.account_safe_bindphone_note));

		TestSupport.click(safe.findViewById(R.id.account_safe_change_password));
		// The intent is kept so the child's result code can be fed back to this screen later.
		Intent opened = shadowOf(safe).peekNextStartedActivity();
		Activity change = TestSupport.follow(safe);
		type(change, R.id.change_password_old, "123456");
		type(change, R.id.change_password_new, "abc789");
		type(change, R.id.change_password_re, "abc789");
		TestSupport.click(change.findViewById(R.id.change_password_ok));
		TestSupport.waitFor(change::isFinishing);
		// Code 31 marks a successful change, and the change also signs the user out.
		assertEquals(31, shadowOf(change).getResultCode());
		assertNull(AppUtils.currentUser);

		// Feeding 31 back makes the safety screen finish itself and report 29 to its own caller.
		shadowOf(safe).receiveResult(opened, 31, null);
		assertTrue(safe.isFinishing());
		assertEquals(29, shadowOf(safe).getResultCode());
		// Afterwards only the new password works.
		assertTrue(TestSupport.login("alice@example.com", "abc789"));
		assertTrue(!TestSupport.login("alice@example.com", "123456"));
	}

	@Test
	public void changePasswordRefusesAWrongOldPassword() {
		assertTrue(TestSupport.login("alice@example.com", "123456"));
		ChangePasswordActivity change = TestSupport.open(ChangePasswordActivity.class, new Intent());
		// The toast is asserted at once, without waiting, so this wrong old password is caught on
		// the device before any request.
		type(change, R.id.change_password_old, "654321");
		TestSupport.click(change.findViewById(R.id.change_password_ok));
		assertEquals("原密码不正确", ShadowToast.getTextOfLatestToast());

		// The same wrong password held locally (say, changed on another device) is refused by the server.
		AppUtils.currentUser.userPassword = "654321";
		type(change, R.id.change_password_new, "abc789");
		type(change, R.id.change_password_re, "abc789");
		TestSupport.click(change.findViewById(R.id.change_password_ok));
		// This toast text comes from the server's reply; the screen stays open and the stored
		// password is unchanged.
		TestSupport.waitFor(() -> "the old password is wrong".equals(ShadowToast.getTextOfLatestToast()));
		assertTrue(!change.isFinishing());
		assertTrue(TestSupport.login("alice@example.com", "123456"));

		// the server cannot be reached
		AppConfig.baseUrl = "http://127.0.0.1:1/";
		type(change, R.id.change_password_old, "123456");
		TestSupport.click(change.findViewById(R.id.change_password_ok));
		// With baseUrl on port 1 no reply comes, and the screen shows its own failure toast.
		TestSupport.waitFor(() -> "修改密码失败".equals(ShadowToast.getTextOfLatestToast()));
	}

	@Test
	public void bindsAPhoneWithTheIssuedCodeAfterAResend() {
		assertTrue(TestSupport.login("carol@example.com", "123456"));
		AccountSafeActivity safe = TestSupport.open(AccountSafeActivity.class, new Intent());
		// carol starts without a phone, so the note shows the unbound text.
		assertEquals("未绑定", TestSupport.text(safe, R.id.account_safe_bindphone_note));

		TestSupport.click(safe.findViewById(R.id.account_safe_bindphone));
		Intent toStep1 = shadowOf(safe).peekNextStartedActivity();
		Activity step1 = TestSupport.follow(safe);
		assertEquals("您尚未绑定手机号", TestSupport.text(step1, R.id.bind_phone1_hasphone));
		type(step1, R.id.bind_phone1_phonenum, "13900000003");
		TestSupport.click(step1.findViewById(R.id.bind_phone1_getkeyword));
		Activity step2 = next(step1);
		// Kept so the resent code can be told apart from the first one.
		String firstCode = ShopServer.lastVerifyCode();

		// The resend button counts down from 60 s, then asks for a new code.
		Button resend = (Button) step2.findViewById(R.id.bind_phone2_again);
		// After 1 s of virtual time the countdown reads 59; 60 more seconds, 61 in all, pass its
		// end and bring back the resend label.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
		assertEquals("重发 (59″)", resend.getText().toString());
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(60));
		assertEquals("重发验证码", resend.getText().toString());
		TestSupport.click(resend);
		// Both a toast and a different code must arrive, which shows the resend reached the
		// server.
		TestSupport.waitFor(() -> "验证码已发送".equals(ShadowToast.getTextOfLatestToast()) && !firstCode.equals(ShopServer.lastVerifyCode()));

		type(step2, R.id.bind_phone2_yzm, ShopServer.lastVerifyCode());
		TestSupport.click(step2.findViewById(R.id.bind_phone2_submit));
		Activity step3 = next(step2);
		// A successful submit updates the in-memory user before step 3 shows the number.
		assertEquals("13900000003", AppUtils.currentUser.phoneNumber);
		assertTrue(TestSupport.text(step3, R.id.bind_phone3_info).contains("13900000003"));

		TestSupport.click(step3.findViewById(R.id.bind_phone3_finish));
		// Code 21, passed back through step 1's intent, makes the safety screen refresh its note
		// to bound.
		assertEquals(21, shadowOf(step3).getResultCode());
		shadowOf(safe).receiveResult(toStep1, 21, null);
		assertEquals("已绑定", TestSupport.text(safe, R.id.account_safe_bindphone_note));
		// A fresh login reads the number back from the server, so it was stored there and not only
		// in memory.
		assertTrue(TestSupport.login("carol@example.com", "123456"));
		assertEquals("13900000003", AppUtils.currentUser.phoneNumber);
	}

	@Test
	public void bindPhoneRefusesAnInvalidNumberAndAWrongCode() {
		assertTrue(TestSupport.login("carol@example.com", "123456"));
		Activity step1 = TestSupport.open(BindPhone1.class, new Intent());
		type(step1, R.id.bind_phone1_phonenum, "1390000");
		TestSupport.click(step1.findViewById(R.id.bind_phone1_getkeyword));
		// The seven-digit number is refused on the device, so no next step is started.
		assertEquals("手机号格式不正确", ShadowToast.getTextOfLatestToast());
		assertNull(shadowOf(step1).peekNextStartedActivity());

		type(step1, R.id.bind_phone1_phonenum, "13900000003");
		TestSupport.click(step1.findViewById(R.id.bind_phone1_getkeyword));
		Activity step2 = next(step1);
		String code = ShopServer.lastVerifyCode();
		// Picks a code guaranteed to differ from the issued one: if the server sent 111111, 222222
		// is typed, otherwise 111111.
		type(step2, R.id.bind_phone2_yzm, code.equals("111111") ? "222222" : "111111");
		TestSupport.click(step2.findViewById(R.id.bind_phone2_submit));
		TestSupport.waitFor(() -> "the verify code is wrong".equals(ShadowToast.getTextOfLatestToast()));
		assertNull(shadowOf(step2).peekNextStartedActivity());
		// A failed bind leaves the user's phone number empty.
		assertEquals("", AppUtils.currentUser.phoneNumber);
	}
}
