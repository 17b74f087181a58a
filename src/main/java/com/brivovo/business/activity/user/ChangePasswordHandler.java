/*
 * Runs on the thread that owns the handler and turns ChangePasswordRequest's messages into UI
 * actions.
 */
package com.brivovo.business.activity.user;

import android.os.Handler;
import android.os.Message;

import com.brivovo.business.custom.AppUtils;

final class ChangePasswordHandler extends Handler
{
  final ChangePasswordActivity activity;

  ChangePasswordHandler(ChangePasswordActivity activity)
  {
    this.activity = activity;
  }

  @Override
  public final void handleMessage(Message msg)
  {
    super.handleMessage(msg);
    // The loading indicator is dismissed for every message, including what values that have no
    // branch below.
    AppUtils.dismissLoading();
    if (msg.what == 1) {
      AppUtils.showShortToast(this.activity, "修改密码成功");
      // Clearing currentUser after success means later code that reads currentUser.userId needs a
      // fresh login first.
      AppUtils.currentUser = null;
      // Result code 31 tells the caller that the password was changed.
      this.activity.setResult(31);
      this.activity.finish();
    } else if (msg.what == 2) {
      AppUtils.showShortToast(this.activity, msg.obj.toString());
    }
  }
}
