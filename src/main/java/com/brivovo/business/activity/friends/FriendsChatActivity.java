/*
 * Chat screen with one friend, whose id and name arrive as extras set by createIntent. Messages
 * are requested through GetDataService as request 48 and come back in onServiceResult, where each
 * batch is prepended at the top and lastMsgId becomes the first message's id. onMessageSent
 * appends a locally built message when sending succeeds and always re-enables the send button.
 * onCreate registers the activity with GetDataService before the first load.
 */
package com.brivovo.business.activity.friends;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.brivovo.business.bean.ChatMessage;
import com.brivovo.business.custom.AppUtils;
import com.brivovo.business.custom.BaseActivity;
import com.brivovo.business.custom.NetworkUtils;
import com.brivovo.business.service.GetDataService;
import com.brivovo.business.service.ServiceCallback;
import com.brivovo.business.service.ServiceRequest;
import com.brivovo.business.tools.XListViewForChat;
import com.brivovo.gongyifang.R;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

public class FriendsChatActivity extends BaseActivity implements
		ServiceCallback {
	static final String TAG = FriendsChatActivity.class.getSimpleName();
	private static String EXTRA_FRIEND_ID = "KEY_FRIEND_CHAT_ID";
	private static String EXTRA_FRIEND_NAME = "KEY_FRIEND_CHAT_NAME";
	FriendsChatActivity self;

	ChatMessageAdapter adapter = null;
	ArrayList messages = null;
	XListViewForChat chatList;
	EditText inputEdit;
	Button sendButton;
	/**
	 * -1 means nothing loaded yet; it selects the loading dialog, its dismissal and the first
	 * scroll to bottom, and later holds the id of the first message in the list.
	 */
	int lastMsgId = -1;
	String friendId = "";
	private String friendName = ""; // 好友名字
	private TextView titleView;	// 顶部标题
	
	public static Intent createIntent(Context context, String friendId, String friendName){
		Intent intent = new Intent(context, FriendsChatActivity.class);
		intent.putExtra(EXTRA_FRIEND_ID, friendId);
		intent.putExtra(EXTRA_FRIEND_NAME, friendName);
		return intent;
	}
	
	/**
	 * The parameter, not the field, is sent as lastMsgId; only a -1 load shows the loading dialog,
	 * which onServiceResult dismisses while the field is still -1.
	 */
	void loadMessages(int lastMsgId) {
		if (lastMsgId == -1) {
			AppUtils.showLoadingDialog(self);
		}
		Map params = new HashMap();
		params.put("lastMsgId", String.valueOf(lastMsgId));
        params.put("friendId", String.valueOf(friendId));
		ServiceRequest request = new ServiceRequest(
				48, params);
		GetDataService.enqueueTask(request);
	}

	// 发送结果：成功则把消息加到列表末尾，失败则提示
	void onMessageSent(boolean success, String content, String errorMessage) {
		if (success) {
			inputEdit.setText("");
			ChatMessage message = new ChatMessage();
			message.setType(0);
			message.setContent(content);
			// The local copy gets id -1 and a timestamp in seconds since the epoch.
			message.setMessageId(-1);
			message.setTimestamp(new Date().getTime() / 1000L);
			messages.add(message);
			adapter.notifyDataSetChanged();
			scrollToBottom();
		} else {
			Toast.makeText(self, errorMessage, Toast.LENGTH_SHORT).show();
		}
		// Re-enabled after success and failure alike.
		sendButton.setClickable(true);
	}

	final void scrollToBottom() {
		// Posted to the list's queue so the scroll runs after the current call returns and the
		// adapter change is handled.
		chatList.post(new ChatScrollRunnable(this));
	}

	@Override
	public final void onServiceResult(Object params[]) {
		// params carries the request key at index 0, the data at 1 and the status at 2.
		int key = ((Integer) params[0]).intValue();
		int status = ((Integer) params[2]).intValue();
		Object data = params[1];
		switch (key) {
		case 48: {
			if (lastMsgId == -1) {
				AppUtils.dismissLoading();
			}
			chatList.onRefreshComplete();
			ArrayList list = (ArrayList) data;

			if (list != null && list.size() > 0) {

				// Inserting at index 0 keeps the fetched batch above the existing messages, in its
				// own order.
				messages.addAll(0, list);
				adapter.notifyDataSetChanged();

				// 第一次滚到底部
				if (lastMsgId == -1) {
					scrollToBottom();
				}

				// Updated only after the first-load checks above, which need it still at -1; e.g.
				// if the new first message has id 120, the next load sends 120.
				lastMsgId = ((ChatMessage) messages.get(0)).getMessageId();
			}

			switch (status) {
				default:
					break;
	
				case 1:
					if (lastMsgId == 1) {
						AppUtils.showShortToast(self, self.getString(R.string.no_net_body));
					}
					break;
			}

			break;
		}
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.friend_chat_activity);
		friendId = getIntent().getStringExtra(EXTRA_FRIEND_ID);
        friendName = getIntent().getStringExtra(EXTRA_FRIEND_NAME);
		self = this;
		messages = new ArrayList();
		// Registration comes before loadMessages so the result can reach onServiceResult.
		GetDataService.registerActivity(self);
		
		// 顶部标题栏
		titleView = (TextView) findViewById(R.id.topbar_title_tv);
		titleView.setText(friendName);
		chatList = (XListViewForChat) findViewById(R.id.leave_msg_xlv);
		adapter = new ChatMessageAdapter(this, messages);
		chatList.setAdapter(adapter);
		sendButton = (Button) findViewById(R.id.suggestion_commit_btn);
		inputEdit = (EditText) findViewById(R.id.suggestion_et);
		inputEdit.setSelection(inputEdit.length());
		chatList.setOnRefreshListener(new ChatRefreshListener(this));
		sendButton.setOnClickListener(new ChatSendClickListener(this));
		
		leftButton = (Button) findViewById(R.id.topbar_left_btn);	// 左按钮
		leftButton.setVisibility(View.VISIBLE);
		leftButton.setOnClickListener(new ChatBackClickListener(this));	// 监听（动作：返回）

		if (NetworkUtils.isNetworkAvailable(self)) {
			loadMessages(lastMsgId);
		} else {
			AppUtils.showToast(self.getString(R.string.no_network), self);
		}
	}


	@Override
	protected void onResume() {
		super.onResume();
	}
}
