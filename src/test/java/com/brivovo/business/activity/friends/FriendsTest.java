/*
 * Tests the friends screens against the stub server with the data service running, using three
 * seeded users. openManager waits until friends or requests have loaded. next waits for a started
 * activity before following it, since many screens start the next one only after a server answer.
 * The first test runs one story across two logins: alice chats with bob, accepts carol, deletes
 * bob, finds bob and applies again, then bob sees the request. The second test checks refused
 * inputs and an application to an existing friend.
 */
package com.brivovo.business.activity.friends;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import com.brivovo.business.TestSupport;
import com.brivovo.business.ShopTestRunner;
import com.brivovo.business.bean.Friend;
import com.brivovo.business.bean.FriendRequest;
import com.brivovo.business.bean.ChatMessage;
import com.brivovo.business.bean.User;
import com.brivovo.business.custom.AppUtils;
import com.brivovo.business.service.GetDataService;
import com.brivovo.gongyifang.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Friends list, requests, delete, search and apply, chat; between alice (uid 1), bob (2) and carol (3). */
@RunWith(ShopTestRunner.class)
public class FriendsTest {


	@Before
	public void setUp() {
		TestSupport.startServer();
		TestSupport.startDataService();
	}


	private static FriendsManagerActivity openManager() {
		FriendsManagerActivity manager = TestSupport.open(FriendsManagerActivity.class, new Intent());
		// Returns once either list is non-empty; an account with neither would make this time out.
		TestSupport.waitFor(() -> manager.friends.size() + manager.waitingRequests.size() > 0);
		return manager;
	}

	/** Taps the dialog's confirm button. */
	private static void confirm() {
		Dialog dialog = ShadowDialog.getLatestDialog();
		// tap resets the click guard, because a confirm usually follows another click within 600
		// ms.
		TestSupport.tap(dialog.findViewById(R.id.dialog_sure));
	}

	private static View row(ListView list, int position, int id) {
		// Binds a fresh row from the adapter, so it works before the list has been laid out.
		return list.getAdapter().getView(position, null, list).findViewById(id);
	}

	private static Activity next(Activity from) {
		// peek leaves the intent in the queue so follow can still take it.
		TestSupport.waitFor(() -> shadowOf(from).peekNextStartedActivity() != null);
		return TestSupport.follow(from);
	}

	@Test
	public void acceptsDeletesSearchesAppliesAndChats() {
		assertTrue(TestSupport.login("alice@example.com", "123456"));
		FriendsManagerActivity manager = openManager();
		assertEquals("Bob", ((Friend) manager.friends.get(0)).getName());
		assertEquals(1, manager.waitingRequests.size()); // carol's request

		// chat with bob: history, send
		TestSupport.click(row((ListView) manager.findViewById(R.id.lv_friends), 0, R.id.btn_leave_messsage));
		FriendsChatActivity chat = (FriendsChatActivity) next(manager);
		// bob's seeded history holds two messages.
		TestSupport.waitFor(() -> chat.messages.size() == 2);
		assertEquals("Hi Alice!", ((ChatMessage) chat.messages.get(0)).getContent());
		assertEquals(1, chat.adapter.getItemViewType(0)); // from bob
		chat.inputEdit.setText("See you at the shop");
		TestSupport.click(chat.sendButton);
		TestSupport.waitFor(() -> chat.messages.size() == 3);
		assertEquals(0, chat.adapter.getItemViewType(2)); // mine
		new ChatRefreshListener(chat).onRefresh(); // pull down: nothing older than message 1
		TestSupport.settle();
		assertEquals(3, chat.messages.size());

		// accept carol, then delete bob
		TestSupport.click(manager.findViewById(R.id.rl_newfriend));
		TestSupport.click(row((ListView) manager.findViewById(R.id.lv_friends_wait_add), 0, R.id.btn_newfriend_add));
		confirm();
		// Accepting carol makes two friends, bob and carol.
		TestSupport.waitFor(() -> manager.friends.size() == 2);
		TestSupport.click(manager.findViewById(R.id.rl_myfriend));
		ListView friends = (ListView) manager.findViewById(R.id.lv_friends);
		// Position 0 is bob, as the remaining friend being Carol confirms.
		manager.onItemLongClick(friends, null, 0, 0);
		confirm();
		TestSupport.waitFor(() -> manager.friends.size() == 1);
		assertEquals("Carol", ((Friend) manager.friends.get(0)).getName());

		// search bob again and apply
		TestSupport.click(manager.findViewById(R.id.topbar_right_btn));
		Activity search = next(manager);
		((EditText) search.findViewById(R.id.et_friendname)).setText("bob");
		TestSupport.click(search.findViewById(R.id.btn_search));
		FriendsSearchResultActivity result = (FriendsSearchResultActivity) next(search);
		TestSupport.waitFor(() -> result.results.size() == 1);
		ListView hits = (ListView) result.findViewById(R.id.lv_search_friends);
		// Now that bob is no longer a friend, his search row shows the apply button, which has the
		// id btn_leave_messsage.
		assertEquals(View.VISIBLE, row(hits, 0, R.id.btn_leave_messsage).getVisibility());
		TestSupport.click(row(hits, 0, R.id.btn_leave_messsage));
		((EditText) ShadowDialog.getLatestDialog().findViewById(R.id.et_comfirm_info)).setText("Alice again");
		confirm();
		// The result screen closes after a successful application.
		TestSupport.waitFor(result::isFinishing);
		assertEquals("申请成功", ShadowToast.getTextOfLatestToast());

		// bob now sees alice's request
		assertTrue(TestSupport.login("bob@example.com", "123456"));
		FriendsManagerActivity bobs = openManager();
		// bob has no friends left, because alice deleted him.
		assertEquals(0, bobs.friends.size());
		FriendRequest request = (FriendRequest) bobs.waitingRequests.get(0);
		assertEquals("Alice", request.getName());
		assertEquals("Alice again", request.getRemark());
	}

	@Test
	public void refusesAnEmptySearchAnEmptyMessageAndApplyingToAFriend() {
		assertTrue(TestSupport.login("alice@example.com", "123456"));
		FriendsSearchActivity search = TestSupport.open(FriendsSearchActivity.class, new Intent());
		TestSupport.click(search.findViewById(R.id.btn_search));
		assertEquals("请输入查询条件", ShadowToast.getTextOfLatestToast());
		// The empty search starts no activity.
		assertNull(shadowOf(search).getNextStartedActivity());

		// bob is already a friend: the row offers no apply, and the server refuses one
		FriendsSearchResultActivity result = TestSupport.open(FriendsSearchResultActivity.class,
				FriendsSearchResultActivity.createIntent(search, "bob"));
		TestSupport.waitFor(() -> result.results.size() == 1);
		ListView hits = (ListView) result.findViewById(R.id.lv_search_friends);
		assertEquals(View.VISIBLE, row(hits, 0, R.id.tv_isFriend).getVisibility());
		assertEquals(View.GONE, row(hits, 0, R.id.btn_leave_messsage).getVisibility());
		// Applies to uid 2 directly, around the hidden button, to see the server refuse and the
		// screen stay open.
		FriendsSearchResultActivity.applyAddFriend(result, "2", "hi");
		TestSupport.waitFor(() -> "申请失败".equals(ShadowToast.getTextOfLatestToast()));
		assertTrue(!result.isFinishing());

		FriendsChatActivity chat = TestSupport.open(FriendsChatActivity.class,
				FriendsChatActivity.createIntent(search, "2", "Bob"));
		TestSupport.waitFor(() -> chat.messages.size() == 2);
		// Whitespace only counts as empty content.
		chat.inputEdit.setText("   ");
		TestSupport.click(chat.sendButton);
		assertEquals("内容不能为空", ShadowToast.getTextOfLatestToast());
		assertTrue(chat.sendButton.isClickable());
		assertEquals(2, chat.messages.size());
	}
}
