/*
 * Second step of phone binding: shows the number passed on by BindPhone1 and runs a resend
 * countdown on a main-thread Handler. A successful verification reply stores the number on the
 * current user and opens BindPhone3. Like BindPhone1, it passes result 21 up and finishes.
 * startRequest runs VerifyCodeFetchRunnable on a new thread, and verifyHandler is built with this
 * activity in onCreate.
 */
package com.brivovo.business.activity.user;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.brivovo.business.custom.AppUtils;
import com.brivovo.business.custom.BaseActivity;
import com.brivovo.gongyifang.R;

import org.json.JSONException;
import org.json.JSONObject;

public class BindPhone2 extends BaseActivity
{
  private Button submitButton;
  EditText codeEdit;
  /**
   * Starts at 60 and drops by one on each tick, so the first tick in onCreate makes it 59.
   */
  int secondsLeft = 60;

  Handler handler = null;
  Runnable countdownRunnable = new ResendCountdownRunnable(this);
  Button resendButton;
  String keywordsUrl = null;
  VerifyCodeHandler verifyHandler;
  private TextView titleView;
  private TextView phoneView;
  private String phoneNum;
  private TextView processView;

  // Runs the request of this screen on a background thread.
  static void startRequest(BindPhone2 activity)
  {
    new Thread(new VerifyCodeFetchRunnable(activity)).start();
  }

  /**
   * Each call decrements secondsLeft and schedules countdownRunnable one second later.
   * removeCallbacks runs first, so after a call at most one tick of that runnable is pending and
   * repeated calls do not stack timers. handler must already exist; a NullPointerException would
   * be caught and printed here.
   */
  public final void tickCountdown() {
    try {
      this.secondsLeft -= 1;

      this.handler.removeCallbacks(this.countdownRunnable);
      this.handler.postDelayed(this.countdownRunnable, 1000L);
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  public final void handleVerifyResult(String result)
  {
    if (result != null)
      if (result.contains("\"code\":100")) {
        // Writes the shared currentUser before the next step opens, so later readers such as
        // AccountSafeActivity's label see the new number.
        AppUtils.currentUser.phoneNumber = phoneNum;
        Intent intent = new Intent(this, BindPhone3.class);
        if (getIntent().hasExtra("fromMyselfFragment"))
          intent.putExtra("fromMyselfFragment", "yes");
        startActivityForResult(intent, 2);
      } else {
        try {
          JSONObject json = new JSONObject(result);
          if (!json.isNull("message"))
            AppUtils.showShortToast(this, json.getString("message"));
        } catch (JSONException e) {
          e.printStackTrace();
        }
      }
    else
      AppUtils.showShortToast(this, "验证失败");
  }

  protected void onActivityResult(int requestCode, int resultCode, Intent data)
  {
    super.onActivityResult(requestCode, resultCode, data);
    if ( (requestCode == 2) && (resultCode == 21) ) {
      setResult(21);
      finish();
    }
  }

  protected void onCreate(Bundle savedInstanceState)
  {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.bind_phone_2);
    this.submitButton = ((Button)findViewById(R.id.bind_phone2_submit));
    this.resendButton = ((Button)findViewById(R.id.bind_phone2_again));
    this.titleView = ((TextView)findViewById(R.id.topbar_title_tv));
    this.phoneView = ((TextView)findViewById(R.id.bind_phone2_phonenum));
    this.codeEdit = ((EditText)findViewById(R.id.bind_phone2_yzm));
    this.processView = ((TextView)findViewById(R.id.bindphone_process3));

    if (getIntent().hasExtra("fromMyselfFragment")) {
      this.titleView.setText(getString(R.string.bindphone_title));
      this.processView.setText(getResources().getString(R.string.bindphone_text3));
    } else {
      this.titleView.setText(getString(R.string.bindphone_title2));
      this.processView.setText(getResources().getString(R.string.bindphone_text3_2));
    }
    this.leftButton = ((Button)findViewById(R.id.topbar_left_btn));
    this.leftButton.setVisibility(View.VISIBLE);
    // Created in onCreate on the main thread, so it posts to the main looper. It must exist before
    // tickCountdown below.
    this.handler = new Handler();
    this.verifyHandler = new VerifyCodeHandler(this);
    this.keywordsUrl = getIntent().getStringExtra("getKeywordsUrl");
    // If the extra is absent this is null, and the text below then reads "null".
    this.phoneNum = getIntent().getStringExtra("phoneNum");

    this.phoneView.setText("您的手机号为：" + this.phoneNum);

    tickCountdown();
    this.leftButton.setOnClickListener(new BindCodeCloseListener(this));
    this.submitButton.setOnClickListener(new BindCodeSubmitListener(this));
  }
}
