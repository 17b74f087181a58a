/*
 * Opens the delete confirmation for the contact stored in the clicked view's tag, passing that
 * contact's address id.
 */
package com.brivovo.business.activity.user;

import android.view.View;

import com.brivovo.business.bean.AddressBook;

final class ContactAddressDeleteClickListener
  implements View.OnClickListener
{
  final ContactAddressAdapter adapter;

  ContactAddressDeleteClickListener(ContactAddressAdapter adapter)
  {
    this.adapter = adapter;
  }

  @Override
  public final void onClick(View v) {
    AddressBook contact = (AddressBook)v.getTag();
    this.adapter.showDeleteDialog(contact.getAddressId());
  }
}
