/*
 * Handles the server reply to a bind request. On success it sets the bound flag for the given bind
 * type and refreshes the activity's bind state.
 */
package com.brivovo.business.activity.user;

import com.brivovo.business.custom.ApiCallback;
import com.brivovo.business.custom.AppUtils;

final class BindWeiboResultCallback
  implements ApiCallback
{
  final BindWeiboActivity activity;
  private final int bindType;

  BindWeiboResultCallback(BindWeiboActivity activity, int bindType)
  {
    this.activity = activity;
    this.bindType = bindType;
  }

  @Override
  public final void onResult(int status, String result) {
    // Only status == 1 is read further. Any other value shows a generic failure toast.
    if (status == 1) {
      // Success is found by a plain text match on the raw reply, so the reply has to contain that
      // exact sequence, with no space after the colon.
      if (result.contains("\"code\":100")) {
        // A bindType other than 0 or 1 shows no toast and changes no flag, but updateBindState
        // still runs.
        if (bindType == 0) {
          AppUtils.showShortToast(BindWeiboActivity.activity, "绑定新浪微博成功");
          activity.sinaBound = true;
        } else if (bindType == 1) {
          AppUtils.showShortToast(BindWeiboActivity.activity, "绑定腾讯微博成功");
          activity.qqBound = true;
        }
        BindWeiboActivity.updateBindState(activity);
      } else {
        // Any other reply is passed on whole for AppUtils to show its message.
        AppUtils.showJsonMessage(BindWeiboActivity.activity, result);
      }
    }
    else AppUtils.showShortToast(BindWeiboActivity.activity, "绑定微博失败");
  }
}
