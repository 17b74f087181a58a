package com.brivovo.business.activity.user;

import android.os.AsyncTask;

import java.util.List;

import com.brivovo.business.bean.AddressBook;
import com.brivovo.business.custom.AppUtils;

/**
 * Marks one address as default locally and records its id in defaultContactId.
 */
final class SetDefaultContactAddressTask extends AsyncTask<String, Integer, Boolean>
{
  final ContactAddressAdapter adapter;
  private String contactAddressId = "";

  SetDefaultContactAddressTask(ContactAddressAdapter adapter)
  {
    this.adapter = adapter;
  }

  @Override
  protected final Boolean doInBackground(String[] params)
  {
    this.contactAddressId = params[0];
    // Always returns true. The task only carries the id to onPostExecute.
    return Boolean.valueOf(true);
  }

  @Override
  protected final void onPostExecute(Boolean result)
  {
    super.onPostExecute(result);

    AppUtils.dismissLoading();

    if (result.booleanValue()) {
      // Only marked locally here; the id is sent to the server by SyncContactAddressTask
      this.adapter.activity.defaultContactId = this.contactAddressId;
      AppUtils.showShortToast(this.adapter.activity, "设置默认成功");
      // Every entry with the matching id gets isDefault 1 and every other entry gets 0. If no id
      // matches, all entries end up at 0.
      for (AddressBook contact : (List<AddressBook>) this.adapter.activity.contacts) {
        if (contact.getAddressId().equals(this.contactAddressId))
          contact.setIsDefault(1);
        else
          contact.setIsDefault(0);
      }
      this.adapter.activity.adapter.notifyDataSetChanged();
    } else {
      AppUtils.showShortToast(this.adapter.activity, "设置默认失败");
    }
  }

  @Override
  protected final void onPreExecute()
  {
    super.onPreExecute();
    AppUtils.displayLoading(this.adapter.activity);
  }
}
