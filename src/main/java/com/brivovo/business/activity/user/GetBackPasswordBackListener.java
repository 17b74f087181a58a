/*
 * Finishes the password recovery screen when its back control is clicked.
 */
package com.brivovo.business.activity.user;

import android.view.View;

final class GetBackPasswordBackListener
  implements View.OnClickListener
{
  final GetBackPassword1 activity;

  GetBackPasswordBackListener(GetBackPassword1 activity)
  {
    this.activity = activity;
  }

  @Override
  public final void onClick(View v) {
    this.activity.finish();
  }
}
