/*
 * Sends a friend application in the background. doInBackground takes a String array of friend id
 * and message text, builds an applyAddFriend URL with the current user's id and performs a GET.
 * onPreExecute shows the loading indicator. onPostExecute hides it, then either toasts and closes
 * the search result screen on success, or only toasts on failure.
 */
package com.brivovo.business.activity.friends;

import android.os.AsyncTask;

import com.brivovo.business.custom.AppUtils;
import com.brivovo.business.service.UrlBuilder;

import java.net.URLEncoder;

final class ApplyFriendTask extends AsyncTask
{
   ApplyFriendTask(FriendsSearchResultActivity activity)
  {
    friendId = "";
    content = "";
    resultActivity = activity;
  }

  private Boolean applyFriend(String params[])
  {
    friendId = params[0];
    content = params[1];
    // The single-argument URLEncoder.encode uses the platform default charset, and only the
    // message text is encoded; the ids go in as they are.
    String url = UrlBuilder.buildAltUrl("applyAddFriend",
        "uid", AppUtils.currentUser.userId,
        "friendId", friendId,
        "content", (URLEncoder.encode(content)));
    String resultStr;
    try {
      resultStr = AppUtils.httpGet(url);
      // Success is a substring test on the raw body; a null body, any other body or any exception
      // yields false.
      if(resultStr != null && resultStr.contains("\"code\":100")){
    	  return true;
      }
    } catch (Exception e) {
      e.printStackTrace();
    }
    return false;
  }

  protected final Object doInBackground(Object params[])
  {
    return applyFriend((String[])params);
  }

  protected final void onPostExecute(Object result)
  {
    Boolean success = (Boolean)result;
    super.onPostExecute(success);
    AppUtils.dismissLoading();
    if(success.booleanValue())
    {
    	AppUtils.showShortToast(resultActivity.thisActivity, "申请成功");
    	resultActivity.finish();
    } else
    {
    	AppUtils.showShortToast(resultActivity.thisActivity, "申请失败");
    }
  }

  protected final void onPreExecute()
  {
    super.onPreExecute();
    AppUtils.displayLoading(resultActivity.thisActivity);
  }

  private String content;
  private String friendId;
  final FriendsSearchResultActivity resultActivity;



}
