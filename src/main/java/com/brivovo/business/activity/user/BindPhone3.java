/*
 * Shows the last step of phone binding, confirming the number already stored on the current user,
 * with the title and message chosen by whether the fromMyselfFragment extra is present.
 */
package com.brivovo.business.activity.user;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.brivovo.business.custom.AppUtils;
import com.brivovo.business.custom.BaseActivity;
import com.brivovo.gongyifang.R;

public class BindPhone3 extends BaseActivity
{
  private TextView titleView;
  private TextView infoView;
  private Button finishButton;

  protected void onCreate(Bundle savedInstanceState)
  {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.bind_phone_3);

    // These lookups follow setContentView, because before it findViewById returns null and the
    // calls below would throw.
    this.titleView = ((TextView)findViewById(R.id.topbar_title_tv));
    // leftButton is inherited, as this class does not declare it.
    this.leftButton = ((Button)findViewById(R.id.topbar_left_btn));
    this.leftButton.setVisibility(View.VISIBLE);
    this.infoView = ((TextView)findViewById(R.id.bind_phone3_info));
    this.finishButton = ((Button)findViewById(R.id.bind_phone3_finish));

    // Both messages read currentUser.phoneNumber, which BindPhone2 sets on successful verification. The
    // wording differs by entry: bound versus activated.
    if (getIntent().hasExtra("fromMyselfFragment")) {
      this.titleView.setText(getString(R.string.bindphone_title));
      this.infoView.setText("您已成功绑定" + AppUtils.currentUser.phoneNumber + "\n祝您使用愉快。");
    }
    else {
      this.titleView.setText(getString(R.string.bindphone_title2));
      this.infoView.setText("您的账号已成功激活！绑定的手机号为" + AppUtils.currentUser.phoneNumber + "\n祝您使用愉快。");
    }
    // BindPhone2 opened this screen with request code 2, and it closes itself when result 21 comes
    // back.
    this.finishButton.setOnClickListener(new BindPhone3SuccessClickListener(this));
    this.leftButton.setOnClickListener(new BindPhone3CloseClickListener(this));
  }
}
