/*
 * Closes the delete dialog without deleting anything.
 */
package com.brivovo.business.activity.user;

import android.view.View;

final class DeleteDialogCancelListener
  implements View.OnClickListener
{
  final ContactAddressAdapter adapter;

  DeleteDialogCancelListener(ContactAddressAdapter adapter)
  {
    this.adapter = adapter;
  }

  @Override
  public void onClick(View v) {
    this.adapter.deleteDialog.cancel();
  }
}
