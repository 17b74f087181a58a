/*
 * Second step of password recovery: shows the address passed from the previous screen, accepts the
 * code and submits it through CheckVerifyCodeTask on a worker thread. A 60-second countdown for
 * the resend button runs on a main-thread Handler: tickCountdown lowers secondsLeft and posts
 * countdownTask again one second later. The address, the recovery URL and the user id arrive as
 * the intent extras "address", "getbackPasswordUrl" and "userid".
 */
package com.brivovo.business.activity.user;

import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.brivovo.business.custom.AppUtils;
import com.brivovo.business.custom.BaseActivity;
import com.brivovo.gongyifang.R;

public class GetBackPassword2 extends BaseActivity {
	public static GetBackPassword2 instance;
	private TextView titleView;// 标题
	private TextView addressView;// 文字说明
	/**
	 * Holds the code the user types; verifyCode is a separate field that is not set here.
	 */
	EditText codeInput;// 验证码

	private Button submitButton;// 提交按钮
	Button repeatButton;
	String getBackUrl;// 找回密码的地址

	String userId;

	String address = "";

	// 重获授权码剩余秒数
	int secondsLeft = 60;

	String verifyCode;
	/**
	 * Created in onCreate after the first tick, for the worker tasks that receive this activity.
	 */
	GetBackPassword2Handler codeHandler;

	Handler handler;

	// 倒数计时器，用于控制重新请求验证码按钮的显示文字
	Runnable countdownTask = new ResendCountdownTask(this);// 重发认证码任务类

	// 在后台线程中重新请求验证码
	void resendCode() {
		// Resending runs on a new thread so the network call stays off the main thread.
		new Thread(new ResendVerifyCodeTask(this)).start();
	}

	/**
	 * Removing pending callbacks before posting keeps at most one countdown step queued. Any
	 * exception, such as a null handler, is printed rather than thrown.
	 */
	public final void tickCountdown() {
		try {
			secondsLeft--;
			handler.removeCallbacks(countdownTask);
			handler.postDelayed(countdownTask, 1000);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.getback_password2);
		instance=this;
		leftButton = (Button) findViewById(R.id.topbar_left_btn);
		leftButton.setVisibility(View.VISIBLE);
		titleView = (TextView) findViewById(R.id.topbar_title_tv);
		titleView.setText(getString(R.string.getback_password_title));
		addressView = (TextView) findViewById(R.id.getback_password2_textView);
		codeInput = (EditText) findViewById(R.id.getback_password2_yzm);
		submitButton = (Button) findViewById(R.id.getback_password2_submit);
		repeatButton = (Button) findViewById(R.id.getback_password2_repeat);

		address = getIntent().getStringExtra("address");// 从前一个界面中获取地址
		getBackUrl = getIntent().getStringExtra("getbackPasswordUrl");
		userId = getIntent().getStringExtra("userid");
		handler = new Handler();
		// Must come after the Handler is created. This first call drops secondsLeft from 60 to 59
		// immediately.
		tickCountdown();
		codeHandler = new GetBackPassword2Handler(this);

		// repeatButton gets no listener in this class.
		leftButton.setOnClickListener(new CloseClickListener(this));
		addressView.setText(address);
		submitButton
				.setOnClickListener(new VerifyCodeSubmitListener(this));

	}

	/**
	 * Shows the loading indicator, then checks the code on a new thread.
	 */
	protected final void requestCode() {
		AppUtils.displayLoading(this);
		new Thread(new CheckVerifyCodeTask(this)).start();
	}
}
