/*
 * Checks the recovery account for the selected type and starts SendVerifyCodeTask when it is valid
 * and the network is up.
 */
package com.brivovo.business.activity.user;

import android.view.View;

import com.brivovo.business.custom.AppUtils;
import com.brivovo.business.custom.NetworkUtils;
import com.brivovo.gongyifang.R;

final class GetBackPasswordSubmitListener
  implements View.OnClickListener
{
  final GetBackPassword1 activity;

  GetBackPasswordSubmitListener(GetBackPassword1 activity)
  {
    this.activity = activity;
  }

  @Override
  public final void onClick(View v) {
    // account holds whatever was typed, trimmed, whether it is an email address or a phone
    // number.
    this.activity.account = this.activity.keywordInput.getText().toString().trim();

    // Type 0 validates the input as an email address and type 1 as a phone number. Any other value
    // does nothing.
    if (this.activity.selectedType == 0) {
      // The checks run in order (empty input, then format, then network) and stop at the first
      // failure.
      if (this.activity.account.equals(""))
        AppUtils.showShortToast(this.activity, "邮箱地址不能为空");
      else if (!AppUtils.isValidEmail(this.activity.account))
        AppUtils.showShortToast(this.activity, "邮箱格式不正确");
      else if (NetworkUtils.isNetworkAvailable(this.activity))
        new SendVerifyCodeTask(this.activity).execute(new String[] { this.activity.account });
      else
        AppUtils.showShortToast(this.activity, this.activity.getResources().getString(R.string.no_network));
    }
    else if (this.activity.selectedType == 1)
    {
      if (this.activity.account.equals(""))
        AppUtils.showShortToast(this.activity, "手机号不能为空");
      else if (!AppUtils.isValidPhone(this.activity.account))
        AppUtils.showShortToast(this.activity, "手机号格式不正确");
      else if (NetworkUtils.isNetworkAvailable(this.activity))
        new SendVerifyCodeTask(this.activity).execute(new String[] { this.activity.account });
      else
        AppUtils.showShortToast(this.activity, this.activity.getResources().getString(R.string.no_network));
    }
  }
}
