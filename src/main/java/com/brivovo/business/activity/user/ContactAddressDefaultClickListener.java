/*
 * Handles a click on a row's default checkbox or label. For an entry that is not yet the default,
 * it starts SetDefaultContactAddressTask with that entry's address id.
 */
package com.brivovo.business.activity.user;

import android.view.View;

import com.brivovo.business.bean.AddressBook;
import com.brivovo.business.custom.AppUtils;

final class ContactAddressDefaultClickListener
  implements View.OnClickListener
{
  final ContactAddressAdapter adapter;

  ContactAddressDefaultClickListener(ContactAddressAdapter adapter)
  {
    this.adapter = adapter;
  }

  @Override
  public final void onClick(View v) {
    AddressBook contact = (AddressBook)v.getTag();
    // An entry that is already the default only gets a toast, and no task runs.
    if (contact.getIsDefault() == 1)
      AppUtils.showShortToast(this.adapter.activity, "已经是默认联系人");
    else
      new SetDefaultContactAddressTask(this.adapter).execute(new String[] { contact
        .getAddressId() });
  }
}
