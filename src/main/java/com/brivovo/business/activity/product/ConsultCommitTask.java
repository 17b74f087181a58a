package com.brivovo.business.activity.product;

import android.os.AsyncTask;

import java.io.IOException;
import java.net.URLEncoder;

import org.apache.http.client.ClientProtocolException;

import com.brivovo.business.custom.AppUtils;
import com.brivovo.business.service.UrlBuilder;

/**
 * Posts consult text for activity.productId as the current user, with the loading indicator shown
 * meanwhile.
 */
final class ConsultCommitTask extends AsyncTask {
    final ProductConsultListActivity activity;
    private String content;

    ConsultCommitTask(ProductConsultListActivity productconsultlistactivity) {
        super();
        content = "";
        activity = productconsultlistactivity;
    }

    private Boolean commitConsult(String as[]) {
        // The content is URL-encoded before going into the query. URLEncoder.encode without a
        // charset uses the platform default encoding.
        content = as[0];
        String s = UrlBuilder.buildUrl("Ecom_productConsultCommit", "uid", AppUtils.currentUser.userId
                , "content", URLEncoder.encode(content), "productID", activity.productId);
        boolean flag;
        try {
            String s1 = AppUtils.httpGet(s);
            boolean flag1;
            // Success needs a non-null body containing code 100. Any other body, and the caught
            // protocol or IO errors, count as failure.
            if (s1 != null && s1.contains("\"code\":100"))
                flag1 = true;
            else
                flag1 = false;
            flag = flag1;
        } catch (ClientProtocolException clientprotocolexception) {
            clientprotocolexception.printStackTrace();
            flag = false;
        } catch (IOException ioexception) {
            ioexception.printStackTrace();
            flag = false;
        }
        return Boolean.valueOf(flag);
    }

    protected final Object doInBackground(Object aobj[]) {
        return commitConsult((String[]) aobj);
    }

    protected final void onPostExecute(Object obj) {
        Boolean boolean1 = (Boolean) obj;
        super.onPostExecute(boolean1);
        AppUtils.dismissLoading();
        // On success the result is set, the input is cleared and the list reloads from page 1 so
        // the new entry appears.
        if (boolean1.booleanValue()) {
            AppUtils.showShortToast(activity, "咨询成功");
            activity.setResult(ProductConsultListActivity.requestCounter);
            activity.consultInput.setText("");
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
