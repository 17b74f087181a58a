/*
 * Confirm-dialog callback that forwards to BindWeiboActivity.requestCancelBind with the QQ type
 * code.
 */
package com.brivovo.business.activity.user;

import com.brivovo.business.dialog.ConfirmCallback;

/**
 * On confirmation, cancels the binding of type 1, the QQ Weibo type.
 */
final class CancelQqBindCallback
  implements ConfirmCallback
{
  final BindWeiboActivity activity;

  CancelQqBindCallback(BindWeiboActivity activity)
  {
    this.activity = activity;
  }

  @Override
  public final void onConfirm() {
    // Type 1 stands for QQ here, and CancelSinaBindCallback passes 0 for Sina.
    BindWeiboActivity.requestCancelBind(this.activity, 1);
  }
}
