/*
 * Runs the send through the AsyncTask sequence. onPreExecute shows a loading dialog, and
 * doInBackground builds a sendMessage GET from the current user's id, the encoded text and the
 * chat's friend id. onPostExecute dismisses the loading dialog before handing back success, the
 * raw text and the server message.
 */
package com.brivovo.business.activity.friends;

import android.os.AsyncTask;

import com.brivovo.business.custom.AppUtils;
import com.brivovo.business.service.UrlBuilder;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

import org.apache.http.client.ClientProtocolException;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Sends one chat message in the background and hands the outcome to
 * FriendsChatActivity.onMessageSent.
 */
final class SendMessageTask extends AsyncTask
{
   SendMessageTask(FriendsChatActivity activity)
  {
    resultMessage = "";
    content = "";
    chatActivity = activity;

  }

  private Boolean sendMessage(String[] params)
  {
    // The field keeps the raw text for onMessageSent; the local shadow below holds the
    // URL-encoded form.
    content = params[0];
    String content = params[0];
    try {
		// If UTF-8 encoding fails, the local still holds the unencoded text, and that text is sent
		// as it is.
		content = URLEncoder.encode(this.content, "UTF-8");
	} catch (UnsupportedEncodingException e) {
		e.printStackTrace();
	}
    // friendId is read from the activity on the background thread when the URL is built.
    String url = UrlBuilder.buildAltUrl("sendMessage",
        "uid", String.valueOf(AppUtils.currentUser.userId),
        "content", content,
        "friendId", String.valueOf(chatActivity.friendId));
    boolean result;
    try {
      String resultStr = AppUtils.httpGet(url);
      JSONObject jsonObject = new JSONObject(resultStr);
      // The message is parsed before the code check, so onMessageSent receives the server's
      // message on both success and failure; after a caught exception it keeps its last value,
      // which starts empty.
      this.resultMessage = jsonObject.getString("message");
      if(resultStr == null || resultStr.length() <=0
    		  || !resultStr.contains("\"code\":100")){
    	  result = false;
      }else{
    	  result = true;
      }

    }
    catch (ClientProtocolException e) {
      e.printStackTrace();
      result = false;
    } catch (IOException e) {
		e.printStackTrace();
		result = false;
      }catch (JSONException e) {
		e.printStackTrace();
		result = false;
      }

    return result;
  }

  @Override
protected final Object doInBackground(Object params[])
  {
    return sendMessage((String[])params);
  }

  @Override
protected final  void onPostExecute(Object result)
  {
    Boolean success = (Boolean)result;
    super.onPostExecute(success);
    AppUtils.dismissLoading();

    chatActivity.onMessageSent(success, content,
        resultMessage);
  }

  @Override
protected final void onPreExecute()
  {
    // The dialog is opened with showLoadingDialog, while onPostExecute closes it with
    // dismissLoading.
    AppUtils.showLoadingDialog(chatActivity.self);
    super.onPreExecute();
  }

  String resultMessage;
  String content;
  final FriendsChatActivity chatActivity;
}
