/*
 * Closes the activity's shared dialog and takes no other action.
 */
package com.brivovo.business.activity.user;

import android.view.View;

final class DialogDismissListener
  implements View.OnClickListener
{
  final ContactAddressManagerActivity activity;

  DialogDismissListener(ContactAddressManagerActivity activity)
  {
    this.activity = activity;
  }

  @Override
  public void onClick(View v) {
    this.activity.dialog.dismiss();
  }
}
