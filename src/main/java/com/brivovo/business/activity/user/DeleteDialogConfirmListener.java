/*
 * Closes the delete dialog, then starts DeleteContactAddressTask for the address id captured when
 * the dialog was built.
 */
package com.brivovo.business.activity.user;

import android.view.View;

final class DeleteDialogConfirmListener
  implements View.OnClickListener
{
  final ContactAddressAdapter adapter;
  private final String contactAddressId;

  DeleteDialogConfirmListener(ContactAddressAdapter adapter, String contactAddressId)
  {
    this.adapter = adapter;
    this.contactAddressId = contactAddressId;
  }

  @Override
  public void onClick(View v) {
    // The dialog is closed first, so its buttons cannot start a second task.
    this.adapter.deleteDialog.cancel();

    new DeleteContactAddressTask(this.adapter).execute(new String[] { this.contactAddressId });
  }
}
