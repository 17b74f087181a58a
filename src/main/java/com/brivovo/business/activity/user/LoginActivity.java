/*
 * Login screen with email and password fields and with back, register, forgot-password and login
 * controls. Each control is wired in onCreate to its own listener, and each listener receives this
 * activity. An email passed in the intent is prefilled. startLogin shows a loading dialog and then
 * runs LoginRequestRunnable on a new thread instead of the UI thread. The back key simply finishes
 * the screen.
 */
package com.brivovo.business.activity.user;

import android.graphics.Paint;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.brivovo.business.custom.AppUtils;
import com.brivovo.business.custom.BaseActivity;
import com.brivovo.business.region.AppDatabaseHelper;
import com.brivovo.gongyifang.R;

public class LoginActivity extends BaseActivity {
    /**
     * Assigned in onCreate, so it holds the most recently created login screen for code that needs
     * to reach it statically.
     */
    public static LoginActivity instance = null;

    private TextView titleText = null;
    private TextView forgetPasswordText = null;
    private Button backButton = null;
    private Button loginButton = null;
    private Button registButton = null;
    EditText emailText = null;//用户输入的邮箱

    EditText passwordText = null;//用户输入的密码

    final String tag = LoginActivity.class.getSimpleName();
    AppDatabaseHelper dbHelper = null;
    String email, password;
    LoginResultHandler loginHandler;


    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.login);

        instance = this;
        backButton = (Button) this.findViewById(R.id.topbar_left_btn);
        backButton.setVisibility(View.VISIBLE);
        titleText = (TextView) this.findViewById(R.id.topbar_title_tv);
        titleText.setText(getString(R.string.login_title));
        forgetPasswordText = (TextView) this.findViewById(R.id.login_forget_password);
        // setFlags replaces every paint flag with the underline flag alone, which gives the
        // forgot-password text its link look.
        forgetPasswordText.getPaint().setFlags( Paint.UNDERLINE_TEXT_FLAG );
        loginButton = (Button) this.findViewById(R.id.login_loginbtn);
        registButton = (Button) this.findViewById(R.id.topbar_right_btn);
        registButton.setVisibility(View.VISIBLE);
        registButton.setText(getString(R.string.login_regist));
        emailText = (EditText) this.findViewById(R.id.login_email);
        passwordText = (EditText) this.findViewById(R.id.login_password);

        loginHandler = new LoginResultHandler(LoginActivity.this);
        dbHelper = new AppDatabaseHelper(LoginActivity.this);
        // Callers such as MyselfFragment's logout put the previous user's email here so the field
        // starts filled in.
        if(this.getIntent().hasExtra("userEmail")) {
            emailText.setText(this.getIntent().getStringExtra("userEmail"));
        }

        backButton.setOnClickListener(new CloseLoginClickListener(LoginActivity.this));
        registButton.setOnClickListener(new OpenRegistClickListener(LoginActivity.this));
        loginButton.setOnClickListener(new LoginSubmitClickListener(LoginActivity.this));
        forgetPasswordText.setOnClickListener(new OpenGetBackPasswordClickListener(LoginActivity.this));
    }

    /**
     * The dialog is shown on the calling thread first. The request work then runs on its own
     * thread, so the UI thread is not held up while it runs.
     */
    protected final void startLogin() {
        AppUtils.showLoadingDialog(this);

        new Thread(new LoginRequestRunnable(LoginActivity.this)).start();
    }
    
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key finishes the screen directly and consumes the event. All other keys fall
        // through to the default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            this.finish();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
