package com.brivovo.business.activity.user;

import android.view.View;

/**
 * Closes the dialog, then opens the add-address page if openAddPage is true and finishes the
 * activity otherwise.
 */
final class DialogConfirmListener
  implements View.OnClickListener
{
  final ContactAddressManagerActivity activity;
  private final boolean openAddPage;

  DialogConfirmListener(ContactAddressManagerActivity activity, boolean openAddPage)
  {
    this.activity = activity;
    this.openAddPage = openAddPage;
  }

  @Override
  public final void onClick(View v) {
    // Dismissed before either path, so it is never left showing.
    this.activity.dialog.dismiss();
    if (this.openAddPage)
      this.activity.startAddContact();
    else
      this.activity.finish();
  }
}
