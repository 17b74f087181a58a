/*
 * Shows a paged list of leave messages in an XListView, with a text box for sending a new one.
 * onCreate registers with GetDataService and, when the network is up, requests page 1 through task
 * 11. onServiceResult appends each page to the shared messages list, which the adapter was built
 * with; a refresh clears the list first, and a page shorter than 8 items marks the end. Load-more,
 * refresh, send and back are handled by listener classes that receive this activity, and
 * onSubmitResult reports how a send went.
 */
package com.brivovo.business.activity.user;

import android.os.Bundle;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.brivovo.business.adapter.MessageAdapter;
import com.brivovo.business.custom.AppUtils;
import com.brivovo.business.custom.BaseActivity;
import com.brivovo.business.custom.Logger;
import com.brivovo.business.custom.NetworkUtils;
import com.brivovo.business.service.GetDataService;
import com.brivovo.business.service.ServiceCallback;
import com.brivovo.business.service.ServiceRequest;
import com.brivovo.business.tools.XListView;
import com.brivovo.gongyifang.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class LeaveMessageActivity extends BaseActivity implements
		ServiceCallback {
	private LinearLayout exceptionLayout;
	/**
	 * 该类的日志标识
	 */
	static final String TAG = LeaveMessageActivity.class.getSimpleName();
	/**
	 * Alias of this, used as the Context for toasts and service registration.
	 */
	LeaveMessageActivity self;
	private TextView titleView;// 头部标题
	private XListView messageList;// 显示留言列表

	/**
	 * 留言适配器
	 */
	private MessageAdapter messageAdapter = null;

	/**
	 * 留言
	 */
	private ArrayList messages = null;

	/**
	 * 首次进入该页面，没有数据显示时，会以首次进入的形式来显示一次提示语，这个参数用来标志该页面是不是第一次进入 首次进入时，这个值为true，首次进入后，便改变它的值为false。
	 */
	private boolean firstLoad = true;

	/**
	 * 分页请求索引
	 */
	int pageIndex = 1;

	/**
	 * 刷新
	 */
	boolean refreshing = false;

	/**
	 * 是否有更多数据
	 */
	boolean hasMore = true;

	Button commitButton;

	EditText messageInput;

	/**
	 * The watcher receives this activity; updateRemainingCount is the counting helper it can call.
	 */
	TextWatcher textWatcher = new CharLimitTextWatcher(this);

	public static int countBytes(String s) {
		int count = 0;
		for (int i = 0; i < s.length(); i++) {
			if (s.substring(i, i + 1).matches("[\u0391-\uffe5]")) {
				count += 2;
			} else {
				count++;
			}
		}
		return count;
	}

	// 显示留言提交的结果
	void onSubmitResult(boolean success) {
		// On success the input is cleared; either way the commit button becomes clickable again.
		if (success) {
			messageInput.setText("");
			Toast.makeText(self, "\u63d0\u4ea4\u6210\u529f", Toast.LENGTH_SHORT).show();
		} else {
			Toast.makeText(self, "\u63d0\u4ea4\u5931\u8d25", Toast.LENGTH_SHORT).show();
		}
		commitButton.setClickable(true);
	}

	@Override
	public void onServiceResult(Object... params) {
		int taskCode = (Integer) params[0];
		int errorCode = (Integer) params[2];
		// This local shadows the messages field; below, this.messages is the list the adapter
		// shows.
		ArrayList messages;
		switch (taskCode) {
		case 11:// 取留言列表
			// 取消加载动画
			AppUtils.dismissLoading();

			messages = (ArrayList) params[1];
			if (messages != null && messages.size() > 0) {
				this.messageList.setVisibility(View.VISIBLE);
				this.messageList.stopLoadMore();
				// A page smaller than 8 means no more pages. Example: 5 items sets hasMore to
				// false and disables load-more.
				int pageSize = 8;// 留言分页显示的每页大小
				if (messages.size() < pageSize) {
					hasMore = false;
					this.messageList.setNoMoreData(true);
				} else {
					hasMore = true;
					this.messageList.setNoMoreData(false);
				}
				// 刷新
				if (refreshing) {
					this.messageList.stopRefresh();
					this.messages.clear();
					refreshing = false;
					hasMore = true;
				}

				this.messages.addAll(messages);
				this.messageAdapter.notifyDataSetChanged();
			} else {
				hasMore = false;
				this.messageList.setNoMoreData(true);
				this.messageList.stopRefresh();
				refreshing = false;
			}

			// Error toasts are shown at most once, on the first result, and only while pageIndex
			// is 1. Code 1 shows the no-network text, and codes 2 and 3 show the no-data text.
			if (firstLoad) {
				firstLoad = false;
				switch (errorCode) {
				case 1:
					if (pageIndex == 1) {
						AppUtils.showShortToast(self,
								self.getString(R.string.no_net_body));
					}
					break;
				case 2:
					if (pageIndex == 1) {
						AppUtils.showShortToast(self,
								self.getString(R.string.no_data_leave_message));
					}
					break;
				case 3:
					if (pageIndex == 1) {
						AppUtils.showShortToast(self,
								self.getString(R.string.no_data_leave_message));
					}
					break;
				default:
					break;
				}
			}

			break;

		default:
			break;
		}

	}

	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.leave_msg_ll);
		self = this;
		// Created before the adapter so that the adapter and onServiceResult share this same list.
		messages = new ArrayList();
		GetDataService.registerActivity(self);
		titleView = (TextView) findViewById(R.id.topbar_title_tv);
		titleView.setText(getString(R.string.suggestion));
		messageList = (XListView) findViewById(R.id.leave_msg_xlv);
		messageAdapter = new MessageAdapter(self, messages);
		messageList.setAdapter(messageAdapter);
		commitButton = (Button) findViewById(R.id.suggestion_commit_btn);
		messageInput = (EditText) findViewById(R.id.suggestion_et);
		messageInput.addTextChangedListener(textWatcher);

		// Places the cursor at the end of any existing text.
		messageInput.setSelection(messageInput.length());
		updateRemainingCount();

		messageList.setOnLoadMoreListener(new LoadMoreListener(this));
		messageList.setOnRefreshListener(new RefreshListener(this));
		commitButton.setOnClickListener(new SendMessageClickListener(this));

		leftButton = (Button) findViewById(R.id.topbar_left_btn);
		leftButton.setVisibility(View.VISIBLE);
		leftButton.setOnClickListener(new BackClickListener(this));
		exceptionLayout = (LinearLayout) findViewById(R.id.exception_ll);

		// Without a network, only a toast is shown and no request is queued.
		if (NetworkUtils.isNetworkAvailable(self)) {

			loadPage(pageIndex + "");
		} else {
			AppUtils.showToast(self.getString(R.string.no_network), self);
		}

	}

	@Override
	protected void onResume() {
		super.onResume();

	}

	/**
	 * Characters 1 to 126 count 0.5 and all others count 1, and 200 minus the rounded total is
	 * logged. Example: "abc" gives 1.5, which rounds to 2, so 198 is logged.
	 */
	final void updateRemainingCount() {
		String text = messageInput.getText().toString();
		double len = 0;// 中文字占1个，英文字占0.5个
		for (int i = 0; i < text.length(); i++) {

			// 当该字符不是全角时
			if (text.charAt(i) > 0 && text.charAt(i) < 127) {
				// 半角字符+0.5
				len += 0.5;
			} else {
				len++;
			}
		}
		Logger.logDebug(TAG, String.valueOf(200 - Math.round(len)));

	}

	/**
	 * 加载页面的数据
	 */
	final void loadPage(String pageIndex) {
		// The page index arrives as a string and is sent as the "pageIndex" parameter of task 11.
		AppUtils.initConfig(self);
		Map<String, String> params = new HashMap<String, String>();
		params.put("pageIndex", pageIndex);
		// 11: 获取留言列表
		GetDataService.enqueueTask(new ServiceRequest(11, params));
	}
}
