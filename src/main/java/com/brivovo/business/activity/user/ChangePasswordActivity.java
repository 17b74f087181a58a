/*
 * Change-password screen: on submit it shows a loading display and runs ChangePasswordRequest on a
 * new thread, which receives this activity. The back and OK buttons go to listener objects that
 * are built with this activity.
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

public class ChangePasswordActivity extends BaseActivity {
	private TextView titleView;
	EditText oldPasswordEdit;
	EditText newPasswordEdit;
	EditText confirmPasswordEdit;

	private Button okButton;
	String oldPassword;
	String newPassword;
	ChangePasswordHandler changeHandler;
	String confirmPassword;


	/**
	 * Only the loading display runs on the caller's thread. Each call starts a new thread for the
	 * request.
	 */
	protected final void submitChange() 
	{
		
		AppUtils.displayLoading(this);
		new Thread(new ChangePasswordRequest(this)).start();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.change_password);
		leftButton=(Button) findViewById(R.id.topbar_left_btn);
		leftButton.setVisibility(View.VISIBLE);
		titleView=(TextView) findViewById(R.id.topbar_title_tv);
		titleView.setText(getString(R.string.change_password_title));

		this.oldPasswordEdit = ((EditText)findViewById(R.id.change_password_old));
		this.newPasswordEdit = ((EditText)findViewById(R.id.change_password_new));
		this.confirmPasswordEdit = ((EditText)findViewById(R.id.change_password_re));
		this.okButton = ((Button)findViewById(R.id.change_password_ok));
		// changeHandler is created before the listeners are set, so it exists whenever a submit can
		// start.
		this.changeHandler = new ChangePasswordHandler(this);

		leftButton.setOnClickListener(new ChangePasswordBackListener(this));
		okButton.setOnClickListener(new ChangePasswordSubmitListener(this));
	}



}
