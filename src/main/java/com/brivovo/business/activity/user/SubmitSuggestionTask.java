/*
 * Sends a suggestion in the background and then refreshes the message list. The text is
 * URL-encoded as UTF-8 and placed in a GET URL with the current user's id. Success means a
 * non-empty response containing a code of 100. On the UI thread the task dismisses the loader,
 * reports the result to the activity and reloads from page 1, whether or not the submit worked.
 */
package com.brivovo.business.activity.user;

import android.os.AsyncTask;

import com.brivovo.business.custom.AppUtils;
import com.brivovo.business.custom.Logger;
import com.brivovo.business.service.UrlBuilder;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

import org.apache.http.client.ClientProtocolException;

// 提交意见
final class SubmitSuggestionTask extends AsyncTask<String, Void, Boolean> {
    final LeaveMessageActivity activity;
    
    public SubmitSuggestionTask(LeaveMessageActivity activity) {
        this.activity = activity;
    }

    private static Boolean submitSuggestion(String... params) {
        String question = params[0];
        try
        {
            // If encoding fails, the raw text is kept. UTF-8 support is required on every Java
            // platform, so that branch is not expected to run.
            question = URLEncoder.encode(question, "UTF-8");
        }
        catch (UnsupportedEncodingException e)
        {
            e.printStackTrace();
        }
        // url stays null when no user is signed in or the id is empty, and that null is still
        // passed to httpGet.
        String url = null;
        if (AppUtils.currentUser != null
                && !"".equals(AppUtils.currentUser.userId)) {
            url = UrlBuilder.buildUrl("Ecom_suggestSubmit",
                    "uid", AppUtils.currentUser.userId, "question",
                    question);
        }
        try {
            String response = AppUtils.httpGet(url);
            Logger.logVerbose(LeaveMessageActivity.TAG,
                    LeaveMessageActivity.TAG
                            + "send suggestion  info " + response);
            return response != null && response.length() > 0
                    && response.contains("\"code\":100");
        } catch (ClientProtocolException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return false;
    }

    @Override
    protected Boolean doInBackground(String... params) {
        return submitSuggestion(params);
    }

    @Override
    protected void onPostExecute(Boolean result) {
        super.onPostExecute(result);
        AppUtils.dismissLoading();
        activity.onSubmitResult(result);
        activity.refreshing = true;
        activity.hasMore = true;
        activity.pageIndex = 1;
        activity.loadPage("" + activity.pageIndex);
    }

    @Override
    protected void onPreExecute() {
        AppUtils.showLoadingDialog(activity.self);
        super.onPreExecute();
    }
}
