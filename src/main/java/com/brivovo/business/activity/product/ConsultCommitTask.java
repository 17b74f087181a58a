/*
 * Background task that submits a new consult question for the activity's product and refreshes the
 * list when it succeeds. onPreExecute shows the loading indicator, and doInBackground sends the
 * URL-encoded text in an HTTP GET built from the current user's id and the product id.
 * onPostExecute hides the indicator, then either clears the input, resets to page 1 and reloads,
 * or shows a failure toast.
 */
package com.brivovo.business.activity.product;

import android.os.AsyncTask;

import java.io.IOException;
import java.net.URLEncoder;

import org.apache.http.client.ClientProtocolException;

import com.brivovo.business.custom.AppUtils;
import com.brivovo.business.service.UrlBuilder;

final class ConsultCommitTask extends AsyncTask {
    final ProductConsultListActivity activity;
    private String content;

    ConsultCommitTask(ProductConsultListActivity activity) {
        super();
        content = "";
        this.activity = activity;
    }

    private Boolean commitConsult(String[] params) {
        content = params[0];
        String url = UrlBuilder.buildUrl("Ecom_productConsultCommit", "uid", AppUtils.currentUser.userId
                , "content", URLEncoder.encode(content), "productID", activity.productId);
        boolean success;
        try {
            String json = AppUtils.httpGet(url);
            // Success is a plain substring match for "code":100 in the raw JSON; a null body, any
            // other code or a thrown exception all give false.
            if (json != null && json.contains("\"code\":100"))
                success = true;
            else
                success = false;
        } catch (ClientProtocolException e) {
            e.printStackTrace();
            success = false;
        } catch (IOException e) {
            e.printStackTrace();
            success = false;
        }
        return Boolean.valueOf(success);
    }

    protected final Object doInBackground(Object[] params) {
        return commitConsult((String[]) params);
    }

    protected final void onPostExecute(Object result) {
        Boolean success = (Boolean) result;
        super.onPostExecute(success);
        AppUtils.dismissLoading();
        if (success.booleanValue()) {
            AppUtils.showShortToast(activity, "咨询成功");
            // The activity's result is set so the screen that started it for a result can see that
            // a consult was added.
            activity.setResult(ProductConsultListActivity.consultResult);
            activity.consultInput.setText("");
            // Setting the page back to 1 makes the reload start from the first page rather than
            // the next one.
            activity.pageIndex = 1;
            ProductConsultListActivity.reload(activity);
            return;
        } else {
            AppUtils.showShortToast(activity, "咨询失败");
            return;
        }
    }

    protected final void onPreExecute() {
        super.onPreExecute();
        AppUtils.displayLoading(activity);
    }
}
