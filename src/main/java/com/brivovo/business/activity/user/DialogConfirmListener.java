package com.brivovo.business.activity.user;

import android.view.View;

/**
 * Closes the dialog, then opens the add-address page if reload is true and finishes the activity
 * otherwise.
 */
final class DialogConfirmListener
  implements View.OnClickListener
{
  final ContactAddressManagerActivity activity;
  private final boolean reloadOnDismiss;

  DialogConfirmListener(ContactAddressManagerActivity activity, boolean reload)
  {
    this.activity = activity;
    this.reloadOnDismiss = reload;
  }

  @Override
  public final void onClick(View v) {
    // Dismissed before either path, so it is never left showing.
    this.activity.dialog.dismiss();
    if (this.reloadOnDismiss)
      this.activity.startAddContact();
    else
      this.activity.finish();
  }
}
