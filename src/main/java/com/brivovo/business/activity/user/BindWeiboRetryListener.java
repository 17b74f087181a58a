package com.brivovo.business.activity.user;

import com.brivovo.business.dialog.ConfirmCallback;

/**
 * On confirmation, restarts authorization with bind type 1, the QQ Weibo type.
 */
final class BindWeiboRetryListener
  implements ConfirmCallback
{
  final BindWeiboActivity activity;

  BindWeiboRetryListener(BindWeiboActivity activity)
  {
    this.activity = activity;
  }

  @Override
  public final void onConfirm() {
    this.activity.startAuthorization(1);
  }
}
