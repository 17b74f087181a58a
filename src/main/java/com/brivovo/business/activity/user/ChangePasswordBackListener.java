/*
 * Closes the password change screen when its back control is clicked.
 */
package com.brivovo.business.activity.user;

import android.view.View;

final class ChangePasswordBackListener
  implements View.OnClickListener
{
  final ChangePasswordActivity activity;

  ChangePasswordBackListener(ChangePasswordActivity activity)
  {
    this.activity = activity;
  }

  @Override
  public final void onClick(View v) {
    this.activity.finish();
  }
}
