/*
 * Checks the password form in a fixed order and starts the change only when every check passes.
 * Each failed check shows one toast and stops there.
 */
package com.brivovo.business.activity.user;

import android.view.View;

import com.brivovo.business.custom.AppUtils;
import com.brivovo.business.custom.NetworkUtils;

final class ChangePasswordSubmitListener
  implements View.OnClickListener
{
  final ChangePasswordActivity activity;

  ChangePasswordSubmitListener(ChangePasswordActivity activity)
  {
    this.activity = activity;
  }

  @Override
  public final void onClick(View v) {
    // The old password is read first. The new and confirm fields are read only after it matches.
    this.activity.oldPassword = this.activity.oldPasswordEdit.getText().toString().trim();
    if (this.activity.oldPassword.equals(""))
      AppUtils.showShortToast(this.activity, "请输入原密码");
    else if (!this.activity.oldPassword.equals(AppUtils.currentUser.userPassword))
      AppUtils.showShortToast(this.activity, "原密码不正确");
    else {
      this.activity.newPassword = this.activity.newPasswordEdit.getText().toString().trim();
      this.activity.confirmPassword = this.activity.confirmPasswordEdit.getText().toString().trim();
      if (this.activity.newPassword.equals(""))
        AppUtils.showShortToast(this.activity, "请输入新密码");
      else if (this.activity.newPassword.contains(" "))
        AppUtils.showShortToast(this.activity, "新密码不能包含空格");
      else if (this.activity.confirmPassword.equals(""))
        AppUtils.showShortToast(this.activity, "请输入确认新密码");
      else if (!this.activity.newPassword.equals(this.activity.confirmPassword))
        AppUtils.showShortToast(this.activity, "两次输入的新密码不一致");
      else if (this.activity.newPassword.length() < 6)
        AppUtils.showShortToast(this.activity, "密码长度不能小于6位");
      else if (this.activity.newPassword.length() > 16)
        AppUtils.showShortToast(this.activity, "密码长度不能大于16位");
      else
        if (NetworkUtils.isNetworkAvailable(this.activity))
          this.activity.submitChange();
        else
          AppUtils.showShortToast(this.activity, "无网络，请检查设备网络状况");
    }
  }
}
