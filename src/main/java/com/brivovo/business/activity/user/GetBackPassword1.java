/*
 * First step of password recovery: sets the title and wires two radio buttons that choose email or
 * phone delivery, plus a code field and a submit button, to listener classes that each receive
 * this activity. userId, account, sendCodeUrl and getbackPasswordUrl are package-visible and are
 * not assigned in this class.
 */
package com.brivovo.business.activity.user;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.TextView;

import com.brivovo.business.custom.BaseActivity;
import com.brivovo.gongyifang.R;

public class GetBackPassword1 extends BaseActivity {

	/**
	 * Static reference to the latest instance, set in onCreate.
	 */
	public static GetBackPassword1 instance;

	private TextView titleView;

	private RadioButton emailRadio;

	private RadioButton phoneRadio;

	EditText keywordInput;

	private Button getKeywordButton;

	String userId;

	String account;

	String sendCodeUrl;

	String getbackPasswordUrl;

	/**
	 * The two delivery types selectedType can hold: phone is 1 and email is 0.
	 */
	private final int TYPE_PHONE = 1;

	private final int TYPE_EMAIL = 0;

	/**
	 * selectedType holds one of the two constants above and starts at TYPE_EMAIL (0).
	 */
	int selectedType = TYPE_EMAIL;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.getback_password1);
		instance=this;
		// leftButton is inherited from BaseActivity rather than declared here.
		leftButton = (Button) findViewById(R.id.topbar_left_btn);
		leftButton.setVisibility(View.VISIBLE);
		titleView = (TextView) findViewById(R.id.topbar_title_tv);
		titleView.setText(getString(R.string.getback_password_title));
		emailRadio = (RadioButton) findViewById(R.id.getback_password1_radion1);// 发送验证码方式一
		phoneRadio = (RadioButton) findViewById(R.id.getback_password1_radion2);// 发送验证码方式二
		keywordInput = (EditText) findViewById(R.id.getback_password1_edittext);
		getKeywordButton = (Button) findViewById(R.id.getback_password1_getkeyword);// 获取验证码按钮

		leftButton.setOnClickListener(new GetBackPasswordBackListener(this));
		getKeywordButton
				.setOnClickListener(new GetBackPasswordSubmitListener(this));
		// Each radio button has its own check listener, which receives this activity.
		emailRadio.setOnCheckedChangeListener(new GetBackEmailCheckListener(
				this));
		phoneRadio.setOnCheckedChangeListener(new GetBackPhoneCheckListener(
				this));

	}

}
