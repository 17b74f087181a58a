/*
 * Answers a pending friend request in the background. The first parameter is the requesting
 * friend's id, and the second is a number sent as confirmResult in a handleRequest GET along with
 * the current user's id. The loading indicator covers the request, and onPostExecute toasts the
 * server message and reloads FriendsManagerActivity's data regardless of success.
 */
package com.brivovo.business.activity.friends;

import android.os.AsyncTask;

import com.brivovo.business.custom.AppUtils;
import com.brivovo.business.service.UrlBuilder;

import java.io.IOException;

import org.apache.http.client.ClientProtocolException;
import org.json.JSONException;
import org.json.JSONObject;

final class HandleRequestTask extends AsyncTask
{
  HandleRequestTask(FriendsManagerActivity activity)
  {
    friendId = "";
    confirmResult = 0;
    resultMessage = "";
    managerActivity = activity;
  }

  private Boolean handleRequest(String... params)
  {
	  friendId = params[0];
	  // The second parameter must be a decimal integer string; for example "2" is parsed to 2 and
	  // then sent back out as "2".
	  confirmResult = Integer.parseInt(params[1]);

    String url = UrlBuilder.buildAltUrl("handleRequest",
        "uid", AppUtils.currentUser.userId,
        "confirmFriendId", friendId,
        "confirmResult", String.valueOf(confirmResult));
    try
    {
      String resultStr = AppUtils.httpGet(url);
      JSONObject jsonObject = new JSONObject(resultStr);
      // The message is read before the code check, so the toast shows the server's message for
      // both outcomes; after a caught exception it keeps its prior value, which starts empty.
      this.resultMessage = jsonObject.getString("message");

      if(!(resultStr == null || !resultStr.contains("\"code\":100"))){
    	  return true;
      }

    }
    catch(ClientProtocolException e)
    {
    	  e.printStackTrace();
    }
    catch(IOException e)
    {
      e.printStackTrace();
    }catch (JSONException e) {
		e.printStackTrace();
    }
    return false;
  }

  protected final Object doInBackground(Object params[])
  {
    return handleRequest((String[])params);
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

  private int confirmResult;
  private String friendId;
  private String resultMessage;
  final FriendsManagerActivity managerActivity;
}
