/*
 * Final step of password recovery: reads the user id from the "userid" extra and takes the new
 * password twice. The finish button's listener leads to submitNewPassword, which shows a loading
 * indicator and runs SubmitNewPasswordTask on a new thread. ResetPasswordHandler is created in
 * onCreate to handle the submit result.
 */
package com.brivovo.business.activity.user;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.brivovo.business.custom.AppUtils;
import com.brivovo.business.custom.BaseActivity;
import com.brivovo.gongyifang.R;

public class GetBackPassword3 extends BaseActivity {

	private TextView titleView;// 标题

	EditText passwordInput;// 输入密码的EditText
	EditText rePasswordInput;// 再次输入密码的EditText

	private Button finishButton;// 更改密码的按钮

	String userId;// 用户id
	/**
	 * password and rePassword are not assigned in this class.
	 */
	String password;
	String rePassword;
	ResetPasswordHandler submitHandler;// 处理提交结果

	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.getback_password3);
		leftButton = (Button) findViewById(R.id.topbar_left_btn);
		leftButton.setVisibility(View.VISIBLE);
		titleView = (TextView) findViewById(R.id.topbar_title_tv);
		titleView.setText(getString(R.string.getback_password_title));
		passwordInput = (EditText) findViewById(R.id.getback_password3_password);
		rePasswordInput = (EditText) findViewById(R.id.getback_password3_re_password);
		finishButton = (Button) findViewById(R.id.getback_password3_finish);

		// Stays null if the previous screen did not put "userid" in the intent.
		userId = getIntent().getStringExtra("userid");// 从前一个页面中获取用户id

		// Must exist before the finish button can start a submit, which is why it is created
		// before the listeners are wired.
		submitHandler = new ResetPasswordHandler(this);

		leftButton.setOnClickListener(new ResetPasswordCloseListener(this));
		finishButton.setOnClickListener(new ResetPasswordSubmitListener(this));

	}

	/**
	 * The network work runs on a separate thread, leaving the main thread free for the loading
	 * indicator.
	 */
	protected final void submitNewPassword() {
		AppUtils.displayLoading(this);
		new Thread(new SubmitNewPasswordTask(this)).start();
	}
}
