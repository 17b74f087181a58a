/*
 * Removes an address locally. The background step only stores the id and returns true. The UI
 * thread then queues the id for the server, removes the matching entries and refreshes the list.
 */
package com.brivovo.business.activity.user;

import android.os.AsyncTask;

import java.util.Iterator;

import com.brivovo.business.bean.AddressBook;
import com.brivovo.business.custom.AppUtils;

final class DeleteContactAddressTask extends AsyncTask<String, Integer, Boolean>
{
  final ContactAddressAdapter adapter;
  private String contactAddressId = "";

  DeleteContactAddressTask(ContactAddressAdapter adapter)
  {
    this.adapter = adapter;
  }

  @Override
  protected final Boolean doInBackground(String[] params)
  {
    // Only the first parameter is read, so the caller must pass exactly one id.
    this.contactAddressId = params[0];
    return Boolean.valueOf(true);
  }

  @Override
  protected final void onPostExecute(Boolean result)
  {
    super.onPostExecute(result);

    AppUtils.dismissLoading();

    if (result.booleanValue()) {
      // Only removed locally here; the id is sent to the server by SyncContactAddressTask
      this.adapter.activity.pendingContacts.add(this.contactAddressId);
      AppUtils.showShortToast(this.adapter.activity, "删除成功");

      // The iterator's remove is used, so every entry with the id is dropped, duplicates included,
      // without a concurrent modification error.
      Iterator it = this.adapter.activity.contacts.iterator();
      while (it.hasNext()) {
        AddressBook contact = (AddressBook)it.next();
        if (contact.getAddressId().equals(this.contactAddressId))
          it.remove();
      }
      this.adapter.activity.adapter.notifyDataSetChanged();
    } else {
      AppUtils.showShortToast(this.adapter.activity, "删除失败");
    }
  }

  @Override
  protected final void onPreExecute()
  {
    super.onPreExecute();
    // The loading indicator shown here is dismissed in onPostExecute.
    AppUtils.displayLoading(this.adapter.activity);
  }
}
