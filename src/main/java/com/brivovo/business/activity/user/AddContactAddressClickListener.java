package com.brivovo.business.activity.user;

import android.view.View;

/**
 * The click is passed on to the activity's handleBack().
 */
final class AddContactAddressClickListener
  implements View.OnClickListener
{
  final ContactAddressManagerActivity activity;

  AddContactAddressClickListener(ContactAddressManagerActivity activity)
  {
    this.activity = activity;
  }

  @Override
  public final void onClick(View v) {
    this.activity.handleBack();
  }
}
