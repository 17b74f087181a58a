/*
 * Handles the server reply to an unbind request. On success it clears the bound flag for the given
 * type and refreshes the bind state.
 */
package com.brivovo.business.activity.user;

import com.brivovo.business.custom.ApiCallback;
import com.brivovo.business.custom.AppUtils;

final class UnbindWeiboResultCallback
  implements ApiCallback
{
  final BindWeiboActivity activity;
  private final int bindType;

  UnbindWeiboResultCallback(BindWeiboActivity activity, int bindType)
  {
    this.activity = activity;
    this.bindType = bindType;
  }

  @Override
  public final void onResult(int status, String result) {
    // The loading indicator is dismissed first, so it closes for every reply, including failures.
    AppUtils.dismissLoading();
    if (status == 1) {
      if (result.contains("\"code\":100")) {
        // A bindType other than 0 or 1 shows no toast and clears no flag, but updateBindState
        // still runs.
        if (bindType == 0) {
          AppUtils.showShortToast(BindWeiboActivity.activity, "取消绑定新浪微博成功");
          activity.sinaBound = false;
        } else if (bindType == 1) {
          AppUtils.showShortToast(BindWeiboActivity.activity, "取消绑定腾讯微博成功");
          activity.qqBound = false;
        }
        BindWeiboActivity.updateBindState(activity);
      } else {
        AppUtils.showJsonMessage(BindWeiboActivity.activity, result);
      }
    }
    else AppUtils.showShortToast(BindWeiboActivity.activity, "取消绑定微博失败");
  }
}
