/*
 * First step of phone binding: the user enters a number, and when the send-code reply reports
 * success, this screen opens BindPhone2 with the number and the request data. If BindPhone2
 * returns result 21, this screen also returns 21 and closes, so the chain of screens unwinds to
 * its caller. A launch extra named fromMyselfFragment chooses the titles and is passed on to the
 * next step.
 */
package com.brivovo.business.activity.user;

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

import org.json.JSONException;
import org.json.JSONObject;

public class BindPhone1 extends BaseActivity
{
  private Button leftButton;
  EditText phoneEdit;
  private Button getKeywordButton;
  private TextView boundPhoneView;
  private TextView processView;
  private TextView titleView;
  private String keywordsId = "";

  String phoneNum = "";
  String keywordsUrl = null;

  /**
   * A null reply shows a failure toast. Success is found by searching the raw text for the
   * substring "code":100, not by parsing it. Any other reply is parsed as JSON, and its message
   * field is shown when present. Malformed JSON is only printed.
   */
  public final void handleSendCodeResult(String result)
  {
    if (result != null)
      if (result.contains("\"code\":100")) {
        AppUtils.showShortToast(this, "验证码已发送");
        Intent intent = new Intent(this, BindPhone2.class);
        intent.putExtra("keywordsID", this.keywordsId);
        intent.putExtra("getKeywordsUrl", this.keywordsUrl);
        intent.putExtra("phoneNum", this.phoneNum);
        if (getIntent().hasExtra("fromMyselfFragment"))
          intent.putExtra("fromMyselfFragment", "yes");
        // Request code 2 matches the check in onActivityResult.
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
      AppUtils.showShortToast(this, "验证码发送失败");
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
    setContentView(R.layout.bind_phone_1);

    this.getKeywordButton = ((Button)findViewById(R.id.bind_phone1_getkeyword));
    this.phoneEdit = ((EditText)findViewById(R.id.bind_phone1_phonenum));
    this.titleView = ((TextView)findViewById(R.id.topbar_title_tv));
    this.boundPhoneView = ((TextView)findViewById(R.id.bind_phone1_hasphone));
    this.processView = ((TextView)findViewById(R.id.bindphone_process3));

    // Only whether the extra is present matters, not its value.
    if (getIntent().hasExtra("fromMyselfFragment")) {
      this.titleView.setText(getString(R.string.bindphone_title));
      this.processView.setText(getResources().getString(R.string.bindphone_text3));
    } else {
      this.titleView.setText(getString(R.string.bindphone_title2));
      this.processView.setText(getResources().getString(R.string.bindphone_text3_2));
      // The view is hidden on this path, but the text set just below still goes into it.
      this.boundPhoneView.setVisibility(View.GONE);
    }
    if (TextUtils.isEmpty(AppUtils.currentUser.phoneNumber))
      this.boundPhoneView.setText("您尚未绑定手机号");
    else
      this.boundPhoneView.setText("您已绑定的手机号为" + AppUtils.currentUser.phoneNumber);
    this.leftButton = ((Button)findViewById(R.id.topbar_left_btn));
    this.leftButton.setVisibility(View.VISIBLE);
    this.leftButton.setOnClickListener(new BindPhoneCloseListener(this));
    this.getKeywordButton.setOnClickListener(new PhoneSubmitListener(this));
  }
}
