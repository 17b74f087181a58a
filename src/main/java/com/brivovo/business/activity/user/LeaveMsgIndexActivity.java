/*
 * Hub screen with four entries: suggestions, push messages, discussions and consultations. When
 * the network is available, onCreate builds an "Ecom_leaveMsgNoticeNum" request carrying the user
 * id and four last-visit times read from preferences, and runs it through HttpRequest with
 * LeaveMsgIndexCallback. showBadge draws a red count badge when given a non-zero count. Clicks
 * pass through ClickThrottle. The push entry stores the current time, hides its badge and opens
 * PushMessageActivity; the other three entries go through performAction with a listener object.
 */
package com.brivovo.business.activity.user;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brivovo.business.bean.MsgNoticeCount;
import com.brivovo.business.custom.AppUtils;
import com.brivovo.business.custom.BaseActivity;
import com.brivovo.business.custom.HttpRequest;
import com.brivovo.business.custom.Logger;
import com.brivovo.business.custom.NetworkUtils;
import com.brivovo.business.region.ClickThrottle;
import com.brivovo.business.region.PreferenceUtils;
import com.brivovo.business.service.UrlBuilder;
import com.brivovo.business.tools.BadgeView;
import com.brivovo.gongyifang.R;

public class LeaveMsgIndexActivity extends BaseActivity implements
		View.OnClickListener {
	private final String TAG = LeaveMsgIndexActivity.class
			.getSimpleName();
	LeaveMsgIndexActivity self;
	MsgNoticeCount noticeInfo;
	private TextView titleView;// 头部标题
	private Button backButton; // 头部返回按钮
	private LinearLayout suggestionLayout; // 给我的建议
	private LinearLayout pushLayout; // 推送消息
	private LinearLayout discussLayout; // 讨论
	private LinearLayout consultLayout; // 咨询

	Button suggestionButton;

	Button pushButton;

	Button discussButton;

	Button consultButton;

	/**
	 * Not assigned in this class, so they may be null; onClick checks pushBadge before hiding it.
	 */
	BadgeView suggestionBadge;
	BadgeView pushBadge;
	BadgeView discussBadge;
	BadgeView consultBadge;

	// 未读数不为空且不为0时显示角标
	static void showBadge(Context context, String count, BadgeView badge) {
		if (!TextUtils.isEmpty(count) && !"0".equals(count)) {
			badge.setBadgePosition(5);
			badge.setBadgeCornerRadius(5);
			badge.setOffset(0, 20);
			badge.setBadgeBackgroundColor(context.getResources().getColor(
					R.color.red));
			badge.show();
			badge.setText(count);
		}
	}

	/**
	 * 功能:onCreate 留言首页
	 */
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.leave_msg_index);
		Logger.logVerbose(TAG, TAG + " onCreate!");

		self = this;
		titleView = (TextView) findViewById(R.id.topbar_title_tv);
		titleView.setText(getString(R.string.leaveMsgTitle));
		backButton = (Button) findViewById(R.id.topbar_left_btn);
		backButton.setVisibility(View.VISIBLE);
		backButton.setOnClickListener(new LeaveMsgIndexCloseListener(this));
		suggestionLayout = (LinearLayout) findViewById(R.id.leave_msg_index_suggestion_ll);
		pushLayout = (LinearLayout) findViewById(R.id.leave_msg_index_push_ll);
		discussLayout = (LinearLayout) findViewById(R.id.leave_msg_index_disscus_ll);
		consultLayout = (LinearLayout) findViewById(R.id.leave_msg_index_consult_ll);

		suggestionButton = (Button) findViewById(R.id.leave_msg_index_suggestion_btn);
		pushButton = (Button) findViewById(R.id.leave_msg_index_push_btn);
		discussButton = (Button) findViewById(R.id.leave_msg_index_disscus_btn);
		consultButton = (Button) findViewById(R.id.leave_msg_index_consult_btn);

		suggestionLayout.setOnClickListener(self);
		pushLayout.setOnClickListener(self);
		discussLayout.setOnClickListener(self);
		consultLayout.setOnClickListener(self);
		if (NetworkUtils.isNetworkAvailable(self)) {
			// The user id is null when there is no current user. Each date comes from the
			// preference key that matches its parameter.
			String request = UrlBuilder
					.buildUrl(
							"Ecom_leaveMsgNoticeNum",
							"uid",
							AppUtils.currentUser != null ? AppUtils.currentUser.userId
									: null,
							"suggestDate",
							String.valueOf(PreferenceUtils.getValue(self,
									"suggest_date")),
							"pushMsgDate",
							String.valueOf(PreferenceUtils.getValue(self,
									"pushMsg_date")),
							"discussDate",
							String.valueOf(PreferenceUtils.getValue(self,
									"discuss_date")),
							"consultDate",
							String.valueOf(PreferenceUtils.getValue(self,
									"consult_date")));

			new HttpRequest().execute(request, new LeaveMsgIndexCallback(this));
		}
	}

	protected void onResume() {
		// Made clickable again on every resume.
		backButton.setClickable(true);
		super.onResume();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.leave_msg_index_suggestion_ll:
			// Each entry ignores clicks that ClickThrottle reports as too fast.
			if (!ClickThrottle.isFastClick()) {
				performAction(new WriteMessageActionListener(
						this));

			}
			break;
		case R.id.leave_msg_index_push_ll:
			if (!ClickThrottle.isFastClick()) {
				// Stores seconds since the epoch under "pushMsg_date", the key onCreate sends as
				// pushMsgDate.
				PreferenceUtils.save(self, "pushMsg_date", Long.valueOf(System
						.currentTimeMillis() / 1000));
				if (pushBadge != null) {
					pushBadge.hide();
				}
				Intent intent = new Intent(self, PushMessageActivity.class);
				startActivity(intent);

			}
			break;
		case R.id.leave_msg_index_disscus_ll:

			if (!ClickThrottle.isFastClick()) {
				performAction(new ViewCommentsActionListener(
						this));
			}
			break;
		case R.id.leave_msg_index_consult_ll:
			if (!ClickThrottle.isFastClick()) {
				performAction(new ViewConsultsActionListener(
						this));
			}
			break;
		default:

			break;
		}

	}

	@Override
	protected void onDestroy() {
		// Dismisses any loading indicator still showing before the activity is destroyed.
		AppUtils.dismissLoading();
		super.onDestroy();
	}

}
