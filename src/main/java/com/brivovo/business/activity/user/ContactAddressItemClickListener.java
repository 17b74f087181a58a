/*
 * Returns the tapped contact's address id to the activity through finishWithContact. It is used
 * when picking an address.
 */
package com.brivovo.business.activity.user;

import android.view.View;
import android.widget.AdapterView;

import com.brivovo.business.bean.AddressBook;

final class ContactAddressItemClickListener
  implements AdapterView.OnItemClickListener
{
  final ContactAddressManagerActivity activity;

  ContactAddressItemClickListener(ContactAddressManagerActivity activity)
  {
    this.activity = activity;
  }

  @Override
  public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
    // The position indexes the adapter, which reads activity.contacts, so the list has to be
    // unchanged since the last bind.
    AddressBook contact = (AddressBook)this.activity.adapter.getItem(position);

    this.activity.finishWithContact(contact.getAddressId());
  }
}
