/*
 * Back-button listener for the contact address manager screen. It keeps no logic, so back
 * behaviour is changed in handleBack and not here.
 */
package com.brivovo.business.activity.user;

import android.view.View;

/**
 * The click is passed on to the activity's handleBack().
 */
final class ContactAddressBackListener
  implements View.OnClickListener
{
  final ContactAddressManagerActivity activity;

  ContactAddressBackListener(ContactAddressManagerActivity activity)
  {
    this.activity = activity;
  }

  @Override
  public final void onClick(View v) {
    this.activity.handleBack();
  }
}
