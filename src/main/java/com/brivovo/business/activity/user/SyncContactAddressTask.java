/*
 * Sends the locally made address edits to the server in one request: the chosen default id and the
 * queued deleted ids. On success it either opens the add-address page or finishes the activity. On
 * failure it asks the activity to show a dialog carrying the same choice.
 */
package com.brivovo.business.activity.user;

import android.os.AsyncTask;

import java.io.IOException;
import java.util.List;

import org.apache.http.client.ClientProtocolException;

import com.brivovo.business.custom.AppUtils;
import com.brivovo.business.service.UrlBuilder;

final class SyncContactAddressTask extends AsyncTask
{
  final ContactAddressManagerActivity activity;
  /**
   * Chooses what follows a successful sync, and is passed on to the failure dialog.
   */
  boolean openAddPage = false;

  public SyncContactAddressTask(ContactAddressManagerActivity activity, boolean openAddPage)
  {
    this.activity = activity;
    this.openAddPage = openAddPage;
  }

  private Boolean syncContactAddresses() {
    // Builds a comma list of the queued ids. For example, "a" and "b" give "a,b," and then "a,b".
    StringBuilder deleteIdBuilder = new StringBuilder();
    for (String contactId : (List<String>) this.activity.pendingContacts) {
      deleteIdBuilder.append(contactId).append(",");
    }
    // The trailing comma is removed only when at least one id was appended, so an empty queue
    // sends an empty string.
    if (deleteIdBuilder.length() > 0) {
      deleteIdBuilder.deleteCharAt(deleteIdBuilder.length() - 1);
    }

    // Requires currentUser to be set. defaultContactId is sent as it stands, so it holds whatever
    // was last set by SetDefaultContactAddressTask or by the activity.
    String url = UrlBuilder.buildUrl("Ecom_syncContactAddress", "uid", AppUtils.currentUser.userId, "defaultContactAddId", this.activity.defaultContactId, "deleteContactAddId", deleteIdBuilder.toString());

    boolean succeeded = false;
    try {
      String result = AppUtils.httpGet(url);

      // A null reply or a reply without that exact text counts as failure, just as the caught I/O
      // errors do.
      if ((result != null) && 
        (result.contains("\"code\":100")))
        succeeded = true;
    }
    catch (ClientProtocolException e) {
      e.printStackTrace();
    } catch (IOException e) {
      e.printStackTrace();
    }

    return Boolean.valueOf(succeeded);
  }

  @Override
  protected final Object doInBackground(Object[] params)
  {
    return syncContactAddresses();
  }

  @Override
  protected final void onPostExecute(Object result)
  {
    Boolean succeeded = (Boolean)result;

    super.onPostExecute(succeeded);

    AppUtils.dismissLoading();

    // When openAddPage is true, success opens the add-address page. When it is false,
    // success finishes the activity. Any failure passes the same flag to showSyncFailedDialog.
    if (succeeded.booleanValue()) {
      if (this.openAddPage)
        this.activity.startAddContact();
      else
        this.activity.finish();
    }
    else this.activity.showSyncFailedDialog(this.openAddPage);
  }

  @Override
  protected final void onPreExecute()
  {
    // The loading indicator is dismissed in onPostExecute, whatever the result.
    AppUtils.displayLoading(this.activity);
    super.onPreExecute();
  }
}
