/*
 * Shows the account-security screen, with a label telling whether the current user has a phone
 * number. Taps on the back button and the three rows go to listener objects that are built with
 * this activity. The label is set in onCreate and set again when a child screen returns either of
 * two request/result pairs. A third pair makes this screen return result 29 to its own caller and
 * close.
 */
package com.brivovo.business.activity.user;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brivovo.business.custom.AppUtils;
import com.brivovo.business.custom.BaseActivity;
import com.brivovo.gongyifang.R;

public class AccountSafeActivity extends BaseActivity
{
  public AccountSafeActivity activity;
private Button leftButton;
private LinearLayout bindPhoneLayout;
private TextView bindPhoneNote;
private LinearLayout bindWeiboLayout;
private LinearLayout changePasswordLayout;
private TextView titleView;

  /**
   * Reads the shared AppUtils.currentUser, so a user must be set before this runs. A null or empty
   * phone number shows the not-bound text and any other value shows the bound text.
   */
  private void updateBindPhoneNote() {
	  if (!TextUtils.isEmpty(AppUtils.currentUser.phoneNumber))
	      this.bindPhoneNote.setText("已绑定");
	    else
	    	bindPhoneNote.setText("未绑定");
  }

protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    // Both pairs refresh the label because the child screen may have changed
    // currentUser.phoneNumber while it was open.
    if ( (requestCode == 2) && (resultCode == 21) ) {
      updateBindPhoneNote();
    }

    if ( (requestCode == 1) && (resultCode == 11) ) {
      updateBindPhoneNote();
    }
    if ( (requestCode == 3) && (resultCode == 31) ) {
      // The result is set before finish so that the screen that opened this one receives 29 in its
      // own onActivityResult.
      setResult(29);
      finish();
    }
  }

  protected void onCreate(Bundle savedInstanceState)
  {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.account_safe);
    this.activity = this;
    this.titleView = ((TextView)findViewById(R.id.topbar_title_tv));
    this.titleView.setText(getResources().getString(R.string.account_safe));
    this.leftButton = ((Button)findViewById(R.id.topbar_left_btn));
    this.leftButton.setVisibility(View.VISIBLE);
    this.bindPhoneNote = ((TextView)findViewById(R.id.account_safe_bindphone_note));
    this.bindPhoneLayout = ((LinearLayout)findViewById(R.id.account_safe_bindphone));
    this.changePasswordLayout = ((LinearLayout)findViewById(R.id.account_safe_change_password));
    this.bindWeiboLayout = ((LinearLayout)findViewById(R.id.account_safe_bindweibo));
    // Must come after bindPhoneNote is looked up, because calling it earlier would dereference a
    // null field.
    updateBindPhoneNote();

    this.leftButton.setOnClickListener(new AccountSafeFinishListener(this));
    this.bindWeiboLayout.setOnClickListener(new OpenBindWeiboListener(this));
    this.bindPhoneLayout.setOnClickListener(new OpenBindPhoneClickListener(this));
    this.changePasswordLayout.setOnClickListener(new ChangePasswordClickListener(this));
  }
}
