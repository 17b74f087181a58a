/*
 * Two-tab friends screen: one tab lists friends, the other lists pending friend requests with a
 * count badge on its tab. Each onResume calls loadData, which queues service request 46;
 * onServiceResult takes both lists from the result, updates the badge, notifies both adapters and
 * redraws the tab currentMode names. Tab clicks switch currentMode and the visible list, while row
 * buttons open a chat or a request dialog and a long press offers to delete a friend, with the
 * dialog buttons handled by separate listener classes.
 */
package com.brivovo.business.activity.friends;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.brivovo.business.bean.Friend;
import com.brivovo.business.bean.FriendRequest;
import com.brivovo.business.custom.AppConfig;
import com.brivovo.business.custom.AppUtils;
import com.brivovo.business.custom.BaseActivity;
import com.brivovo.business.custom.DialogHelper;
import com.brivovo.business.custom.EmptyStateViewFactory;
import com.brivovo.business.region.ClickThrottle;
import com.brivovo.business.service.GetDataService;
import com.brivovo.business.service.ServiceCallback;
import com.brivovo.business.service.ServiceRequest;
import com.brivovo.business.tools.BadgeView;
import com.brivovo.gongyifang.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class FriendsManagerActivity extends BaseActivity implements
		View.OnClickListener, AdapterView.OnItemLongClickListener, ServiceCallback {

	private static final String TAG = FriendsManagerActivity.class
			.getSimpleName();
	/**
	 * Values stored in currentMode; the two show methods set it and onServiceResult reads it to
	 * choose the tab to redraw.
	 */
	private static int MODE_FRIENDS = 0;
	private static int MODE_NEW_FRIENDS = 1;
	private FriendsManagerActivity self;
	private Button inviteButton;
	private ListView friendsList;
	private ListView waitList;
	private NewFriendsAdapter waitAdapter = null;
	private FriendsListAdapter friendsAdapter = null;
	private RelativeLayout myFriendTab;
	private RelativeLayout newFriendTab;
	private LinearLayout contentLayout;
	private ImageButton rightButton;
	private TextView newFriendTag;
	private int currentMode = 0;
	/**
	 * Set from the status of the latest request-46 result; while true both tabs show only the
	 * empty view.
	 */
	private boolean noNetwork = false;
	private TextView titleView; // 顶部标题
	Dialog dialog;
	/**
	 * Both lists are replaced by new objects on each service result, not cleared and refilled.
	 */
	List friends = new ArrayList();
	List waitingRequests = new ArrayList();
	
	/**
	 * Counts the requests whose getStatus() equals FriendRequest.STATUS_WAITING; this number feeds the
	 * new-friend badge.
	 */
	private static int countNewRequests(List requests) {
		int count = 0;
		// The cast fails with ClassCastException if an element is not a FriendRequest.
		for (FriendRequest request : (List<FriendRequest>) requests) {
			if (request.getStatus() == FriendRequest.STATUS_WAITING)
				count++;
		}
		return count;
	}

	/**
	 * When noNetwork is true, the empty view is shown whatever friends holds; otherwise the
	 * list shows only if it has entries.
	 */
	private void showFriendsTab() {
		myFriendTab.setBackgroundResource(R.drawable.red_bottom);
		// Transparent clears the other tab's underline.
		newFriendTab.setBackgroundColor(Color.TRANSPARENT);
		currentMode = MODE_FRIENDS;
		if (noNetwork) {
			showEmptyState();
		} else {
			// The other tab's list is hidden first; then exactly one of friendsList and
			// contentLayout is visible.
			waitList.setVisibility(View.GONE);
			if (friends.size() > 0) {
				friendsList.setVisibility(View.VISIBLE);
				contentLayout.setVisibility(View.GONE);
			} else {
				friendsList.setVisibility(View.GONE);
				contentLayout.setVisibility(View.VISIBLE);
				// Old content is removed first so repeated calls never stack empty views.
				contentLayout.removeAllViews();
				contentLayout.addView(EmptyStateViewFactory
						.createEmptyView(self, 1));
			}
		}
	}

	/**
	 * Attaches a BadgeView showing text to view, or none for empty text or "0". If view's parent
	 * is exactly a FrameLayout, that frame is emptied and view becomes the only child of the
	 * grandparent, which is cast to RelativeLayout, so the wrapper is cleared before any new badge
	 * is made.
	 */
	private static void setBadge(Context context, View view, String text) {
		if (view.getParent().getClass() == FrameLayout.class) {
			RelativeLayout grandparent = (RelativeLayout) view.getParent()
					.getParent();
			((FrameLayout) view.getParent()).removeAllViews();
			grandparent.removeAllViews();
			grandparent.addView(view);
			grandparent.invalidate();
		}
		// Because the wrapper is cleared first, an empty or "0" text leaves no badge attached
		// here.
		if (TextUtils.isEmpty(text) || text.equals("0"))
			return;
		BadgeView badge = new BadgeView(context, view);
		badge.setBadgePosition(5);
		badge.setBadgeCornerRadius(5);
		badge.setOffset(0, 0);
		badge.setBadgeBackgroundColor(context.getResources().getColor(
				R.color.red));
		badge.toggle();
		badge.setText(text);
	}

	// 删除好友
	void deleteFriend(String friendId) {
		new DeleteFriendTask(this).execute(new String[]{friendId});
	}

	// 处理好友请求，accept 以 1/0 传给任务
	void replyFriendRequest(String friendId, boolean accept) {
		// E.g. accepting friend 42 passes {"42", "1"} and rejecting passes {"42", "0"}.
		new HandleRequestTask(this).execute(new String[]{friendId,
				String.valueOf(accept ? 1 : 0)});
	}

	/**
	 * Used by both tabs when noNetwork is set; unlike the per-tab paths it hides both lists.
	 */
	private void showEmptyState() {
		waitList.setVisibility(View.GONE);
		friendsList.setVisibility(View.GONE);
		contentLayout.setVisibility(View.VISIBLE);
		contentLayout.removeAllViews();
		contentLayout.addView(EmptyStateViewFactory.createEmptyView(self, 1));
	}

	/**
	 * Mirrors showFriendsTab for the request list: underline, mode, then waitList or the empty
	 * view.
	 */
	private void showNewFriendsTab() {
		newFriendTab.setBackgroundResource(R.drawable.red_bottom);
		myFriendTab.setBackgroundColor(Color.TRANSPARENT);
		currentMode = MODE_NEW_FRIENDS;
		if (noNetwork) {
			showEmptyState();
		} else {
			friendsList.setVisibility(View.GONE);
			if (waitingRequests.size() > 0) {
				waitList.setVisibility(View.VISIBLE);
				contentLayout.setVisibility(View.GONE);
			} else {
				waitList.setVisibility(View.GONE);
				contentLayout.setVisibility(View.VISIBLE);
				contentLayout.removeAllViews();
				contentLayout.addView(EmptyStateViewFactory
						.createEmptyView(self, 1));
			}
		}
	}

	final void loadData() {
		// The loading indicator is dismissed when the 46 result arrives in onServiceResult.
		AppUtils.displayLoading(self);
		// Registered on every load, before the request is queued, since loadData runs from each
		// onResume.
		GetDataService.registerActivity(self);
		HashMap params = new HashMap();
		ServiceRequest request = new ServiceRequest(
				46, params);
		GetDataService.enqueueTask(request);
	}

	@Override
	public final void onServiceResult(Object params[]) {
		// params carries the request key at index 0, the data at 1 and the status at 2.
		int key = ((Integer) params[0]).intValue();
		Object data = params[1];
		int status = ((Integer) params[2]).intValue();
		switch (key) {
		case 46: {
			AppUtils.dismissLoading();
			// Status 1 (no network) sets noNetwork, which makes both tabs show the empty view.
			if (status == 1) {
				noNetwork = true;
			} else {
				noNetwork = false;
			}
			// A non-null result holds the friends list at index 0 and the requests at index 1;
			// null leaves both tabs empty.
			List list = (ArrayList) data;
			if (list == null) {
				friends = new ArrayList();
				waitingRequests = new ArrayList();
			} else {
				friends = (List) list.get(0);
				waitingRequests = (List) list.get(1);
			}
			// E.g. three requests with two waiting put "2" on the badge; none waiting passes "",
			// leaving no badge.
			int newRequestCount = countNewRequests(waitingRequests);
			if (newRequestCount > 0) {
				setBadge(this, newFriendTag, String.valueOf(newRequestCount));
			} else {
				setBadge(this, newFriendTag, "");
			}
			// Both adapters are notified whichever tab shows, since both lists were replaced.
			friendsAdapter.notifyDataSetChanged();
			waitAdapter.notifyDataSetChanged();
			// Redraws the tab named by currentMode, so a reload keeps the user on the same tab.
			if (currentMode == MODE_FRIENDS) {
				showFriendsTab();
				break;
			} else {
				showNewFriendsTab();
				break;
			}
		}
		
		default:
		}
	}

	@Override
	public void onClick(View view) {
		// Row buttons must carry a Friend (chat button) or a friend id (add button) as their view
		// tag.
		if (view.getId() == R.id.btn_leave_messsage) {
			Friend friend = (Friend) view.getTag();
			startActivity(FriendsChatActivity.createIntent(this, String.valueOf(friend.getId()), friend.getName()));
		} else if (view.getId() == R.id.btn_newfriend_add) {
			String friendId = String.valueOf(view.getTag());
			View dialogView = LayoutInflater.from(this).inflate(
					R.layout.common_dialog, null);
			TextView messageView = (TextView) dialogView
					.findViewById(R.id.dialog_message);
			Button rejectButton = (Button) dialogView.findViewById(R.id.dialog_cancel);
			Button acceptButton = (Button) dialogView.findViewById(R.id.dialog_sure);
			((TextView) dialogView.findViewById(R.id.dialog_title))
					.setText("提示");
			messageView.setText("您确认添加吗？");
			rejectButton.setText("拒绝");
			acceptButton.setText("确定");
			// Kept in the field so the dialog button listeners, given this activity, can reach it.
			dialog = new Dialog(this, R.style.blank_dialog);
			dialog.setContentView(dialogView);
			dialog.show();
			// Both buttons get the same friend id; which answer is sent depends on the listener
			// class.
			rejectButton.setOnClickListener(new RejectRequestClickListener(this, friendId));		// 监听动作：拒绝添加
			acceptButton.setOnClickListener(new AcceptRequestClickListener(this, friendId));	// 监听动作：接受好友
		} else if (view.getId() == R.id.topbar_right_btn) {
			startActivity(new Intent(this, FriendsSearchActivity.class));
		} else if (view.getId() == R.id.rl_myfriend) {
			showFriendsTab();
		} else if (view.getId() == R.id.rl_newfriend) {
			showNewFriendsTab();
		} else if (view.getId() == R.id.btn_invite && !ClickThrottle.isFastClick()) {
			String inviteUrl = String.format(AppConfig.inviteUrl, getString(R.string.shopid));
			String text = getResources().getString(R.string.app_name) + "手机客户端挺好用的，推荐给大家，快来安装体验一下吧！" + inviteUrl;
			DialogHelper.showShareDialog(self, true, text, null);
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.friends_manager);
		self = this;
		rightButton = (ImageButton) findViewById(R.id.topbar_right_btn);
		rightButton.setOnClickListener(this);

		inviteButton = (Button) findViewById(R.id.btn_invite);
		inviteButton.setOnClickListener(this);

		friendsList = (ListView) findViewById(R.id.lv_friends);
		friendsList.setOnItemLongClickListener(this);

		friendsAdapter = new FriendsListAdapter(this);
		friendsList.setAdapter(friendsAdapter);

		waitList = (ListView) findViewById(R.id.lv_friends_wait_add);
		waitAdapter = new NewFriendsAdapter(this);
		waitList.setAdapter(waitAdapter);
		contentLayout = (LinearLayout) findViewById(R.id.ll_content);
		
		// 顶部标题栏
		titleView = (TextView) findViewById(R.id.topbar_title_tv);
		titleView.setText("我的好友");
		
		
		leftButton = (Button) findViewById(R.id.topbar_left_btn);	// 左按钮
		leftButton.setVisibility(View.VISIBLE);
		leftButton.setOnClickListener(new ManagerBackClickListener(this));	// 监听（动作：返回）

		newFriendTag = (TextView) findViewById(R.id.tv_newfriend_tag);
		myFriendTab = (RelativeLayout) findViewById(R.id.rl_myfriend);
		newFriendTab = (RelativeLayout) findViewById(R.id.rl_newfriend);
		myFriendTab.setOnClickListener(this);
		newFriendTab.setOnClickListener(this);
		// Each tab gets half the screen width, e.g. 360 px on a 720 px screen.
		int tabWidth = AppUtils.getScreenWidth(this) / 2;
		ViewGroup.LayoutParams myFriendParams = myFriendTab
				.getLayoutParams();
		myFriendParams.width = tabWidth;
		myFriendTab.setLayoutParams(myFriendParams);
		ViewGroup.LayoutParams newFriendParams = newFriendTab
				.getLayoutParams();
		newFriendParams.width = tabWidth;
		newFriendTab.setLayoutParams(newFriendParams);

		// performClick routes through onClick, so the starting tab is drawn as if tapped; the
		// lists are still empty, as data first arrives after onResume.
		if (currentMode == MODE_FRIENDS) {
			myFriendTab.performClick();
		} else {
			newFriendTab.performClick();
		}
	}

	@Override
	public boolean onItemLongClick(AdapterView parent, View view, int position,
			long id) {
		// The id is read from friends at the pressed position before the dialog opens, so the
		// delete listener holds the id itself.
		String friendId = String.valueOf(((Friend) friends.get(position)).getId());
		View dialogView = LayoutInflater.from(this).inflate(
				R.layout.common_dialog, null);
		TextView messageView = (TextView) dialogView
				.findViewById(R.id.dialog_message);
		Button cancelButton = (Button) dialogView.findViewById(R.id.dialog_cancel);
		Button confirmButton = (Button) dialogView.findViewById(R.id.dialog_sure);
		((TextView) dialogView.findViewById(R.id.dialog_title)).setText("提示");
		messageView.setText("您确认删除好友吗？");
		cancelButton.setText("取消");
		confirmButton.setText("确定");
		dialog = new Dialog(this, R.style.blank_dialog);
		dialog.setContentView(dialogView);
		dialog.show();
		cancelButton.setOnClickListener(new DismissDialogClickListener(this));		// 监听动作：取消
		confirmButton.setOnClickListener(new DeleteFriendClickListener(this, friendId));		// 监听动作：删除好友
		// Returning false leaves the long press unconsumed.
		return false;
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Reloading here refreshes both lists each time the screen returns to the foreground, e.g.
		// after the search or chat screen closes.
		loadData();
	}
}
