/*
 * Search screen for friends: when the search button is pressed with text present, it opens
 * FriendsSearchResultActivity with that text. The top-bar back button finishes the screen.
 */
package com.brivovo.business.activity.friends;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.brivovo.business.custom.AppUtils;
import com.brivovo.business.custom.BaseActivity;
import com.brivovo.gongyifang.R;

public class FriendsSearchActivity extends BaseActivity implements View.OnClickListener {

	private TextView titleView;
	private EditText friendNameEdit;
	private Button searchButton;

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_search:
			// An empty field shows a prompt toast and opens nothing; whitespace alone counts as
			// text here.
			if (TextUtils.isEmpty(friendNameEdit.getText())) {
				AppUtils.showShortToast(this, "请输入查询条件");
				return;
			}
			Intent intent = FriendsSearchResultActivity.createIntent(
					this, friendNameEdit.getText().toString());
			startActivity(intent);
			break;
		}
	}

	/**
	 * 初始化控件
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_search_friends);

		titleView = ((TextView) findViewById(R.id.topbar_title_tv));
		titleView.setText("寻找好友");

		friendNameEdit = (EditText) findViewById(R.id.et_friendname);
		searchButton = (Button) findViewById(R.id.btn_search);
		searchButton.setOnClickListener(this);

		// leftButton is not declared in this class; it comes from BaseActivity.
		leftButton = ((Button) findViewById(R.id.topbar_left_btn));
		leftButton.setVisibility(View.VISIBLE);
		leftButton.setOnClickListener(new SearchBackClickListener(this));
	}

}
