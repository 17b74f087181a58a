/*
 * Shows the users matching a search name and lets the current user apply to add one. onCreate
 * reads the name from the intent extra that createIntent writes, shows the loading indicator and
 * enqueues GetDataService request 47. onServiceResult receives that key with a list, refills
 * results and switches between the list and an empty-state view. Tapping a row button opens a
 * dialog whose listener classes either cancel it or start ApplyFriendTask through applyAddFriend.
 * The dialog and thisActivity fields are package-visible so those listeners and the task can reach
 * them.
 */
package com.brivovo.business.activity.friends;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.brivovo.business.custom.AppUtils;
import com.brivovo.business.custom.BaseActivity;
import com.brivovo.business.custom.EmptyStateViewFactory;
import com.brivovo.business.service.GetDataService;
import com.brivovo.business.service.ServiceCallback;
import com.brivovo.business.service.ServiceRequest;
import com.brivovo.gongyifang.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 搜索用户结果界面
 * 
 */
public class FriendsSearchResultActivity extends BaseActivity implements
		View.OnClickListener, ServiceCallback {
	/**
	 * Set to this in onCreate; the listeners and ApplyFriendTask use it as the Context.
	 */
	FriendsSearchResultActivity thisActivity;
	// 获取传过的SearchName
	private static String searchKey = "KEY_SEARCH_STR";
	private FriendsSearchAdapter resultAdapter;
	private String searchText = "";
	private LinearLayout contentLayout;
	private ListView resultList;
	/**
	 * Created in onCreate before the request is enqueued; after that it is only cleared and
	 * refilled.
	 */
	List results;
	/**
	 * Each tap in onClick replaces this dialog, and the dialog listeners cancel whichever dialog
	 * it holds at the moment of their click.
	 */
	Dialog dialog;
	private TextView titleView;

	public static Intent createIntent(Context context, String searchName) {
		Intent intent = new Intent(context, FriendsSearchResultActivity.class);
		intent.putExtra(searchKey, searchName);
		return intent;
	}

	static void applyAddFriend(FriendsSearchResultActivity activity,
			String friendId, String content) {
		new ApplyFriendTask(activity).execute(new String[] { friendId, content });
	}

	@SuppressWarnings("unchecked")
	@Override
	public final void onServiceResult(Object... params) {
		// params[0] is the request key as an Integer; for key 47, params[1] is the result List or
		// null.
		int key = ((Integer) params[0]).intValue();

		switch (key) {
		case 47:// 根据好友名字搜索好友
			List list = (List) params[1];
			results.clear();
			if (list != null) {
				results.addAll(list);
			}
			resultAdapter.notifyDataSetChanged();
			if (results.size() > 0) {
				resultList.setVisibility(View.VISIBLE);
				contentLayout.setVisibility(View.GONE);
			} else {
				resultList.setVisibility(View.GONE);
				contentLayout.setVisibility(View.VISIBLE);
				// The layout is cleared before the view is added, so repeated empty results do not
				// stack empty views.
				contentLayout.removeAllViews();
				contentLayout.addView(EmptyStateViewFactory
						.createEmptyView(thisActivity, 1));
			}
			AppUtils.dismissLoading();
			break;
		}

	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_leave_messsage:
			// The row button's tag becomes the friend id through String.valueOf.
			final String friendId = String.valueOf(v.getTag());
			View view = LayoutInflater.from(thisActivity).inflate(
					R.layout.friend_apply_dialog, null);
			TextView textView = (TextView) view
					.findViewById(R.id.dialog_message);
			Button cancel = (Button) view.findViewById(R.id.dialog_cancel);
			Button confirm = (Button) view.findViewById(R.id.dialog_sure);
			TextView title = (TextView) view.findViewById(R.id.dialog_title);
			title.setText("提示");
			textView.setText("您确认申请添加吗？");
			cancel.setText("取消");
			confirm.setText("确定");
			final EditText input = (EditText) view
					.findViewById(R.id.et_comfirm_info);

			dialog = new Dialog(thisActivity, R.style.blank_dialog);
			dialog.setContentView(view);
			dialog.show();
			cancel.setOnClickListener(new CancelDialogClickListener(this));
			confirm
					.setOnClickListener(new ConfirmAddClickListener(this,
							friendId, input));
			break;
		}

	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		thisActivity = this;
		setContentView(R.layout.activity_search_friends_result);
		// 获取输入框的内容
		searchText = getIntent().getStringExtra(searchKey);
		contentLayout = ((LinearLayout) findViewById(R.id.ll_content));
		resultList = ((ListView) findViewById(R.id.lv_search_friends));
		results = new ArrayList();
		// 設置Adapter
		resultAdapter = new FriendsSearchAdapter(this);
		resultList.setAdapter(resultAdapter);
		titleView = ((TextView) findViewById(R.id.topbar_title_tv));
		titleView.setText("搜索结果");
		leftButton = ((Button) findViewById(R.id.topbar_left_btn));
		leftButton.setVisibility(View.VISIBLE);
		leftButton.setOnClickListener(new ResultBackClickListener(this));
		// 查询好友
		AppUtils.displayLoading(thisActivity);
		GetDataService.registerActivity(thisActivity);
		HashMap params = new HashMap();
		params.put("searchName", searchText);
		// This is the same key 47 that onServiceResult switches on.
		GetDataService.enqueueTask(new ServiceRequest(47, params));
	}

}
