/*
 * Deletes a friend in the background with a delFriend GET that carries the current user's id and
 * the friend id. The loading indicator covers the request. Whatever the outcome, onPostExecute
 * toasts the result message and reloads the manager's data, and the Boolean result is not used in
 * the UI.
 */
package com.brivovo.business.activity.friends;

import android.os.AsyncTask;

import com.brivovo.business.custom.AppUtils;
import com.brivovo.business.service.UrlBuilder;

import org.json.JSONObject;

final class DeleteFriendTask extends AsyncTask
{
   DeleteFriendTask(FriendsManagerActivity activity)
  {
    friendId = "";
    resultMessage = "";
    managerActivity = activity;
  }

  private Boolean deleteFriend(String[] params)
  {
    friendId = params[0];
    String url = UrlBuilder.buildAltUrl("delFriend",
        "uid", AppUtils.currentUser.userId,
        "friendId", friendId);
    String resultStr;
    try {
      resultStr = AppUtils.httpGet(url);
      JSONObject jsonObject = new JSONObject(resultStr);
      // The server message is read before the code check, so it is toasted on failure as well as
      // on success.
      this.resultMessage = jsonObject.getString("message");
      if(resultStr == null || resultStr.length() <=0
    		  || !resultStr.contains("\"code\":100")){
      }else{
          return true;
      }
    } catch (Exception e) {
      e.printStackTrace();
      // Any exception, including a body that is not valid JSON, replaces the message with a fixed
      // error text.
      resultMessage = "系统异常";
    }

    return false;
  }

  protected final Object doInBackground(Object params[])
  {
    return deleteFriend((String[])params);
  }

  protected final void onPostExecute(Object result)
  {
    Boolean success = (Boolean)result;
    super.onPostExecute(success);
    AppUtils.dismissLoading();
    AppUtils.showShortToast(managerActivity, resultMessage);

    managerActivity.loadData();
  }

  protected final void onPreExecute()
  {
    super.onPreExecute();
    AppUtils.displayLoading(managerActivity);
  }

  private String friendId;
  private String resultMessage;
  final FriendsManagerActivity managerActivity;
}
