/*
 * Background task that deletes one consult by id for the current user. The loading indicator is
 * shown before the request, and the GET runs off the main thread. When it completes, the indicator
 * is hidden and either the list reloads from page 1 or a failure toast appears.
 */
package com.brivovo.business.activity.product;

import android.os.AsyncTask;

import java.io.IOException;

import org.apache.http.client.ClientProtocolException;

import com.brivovo.business.custom.AppUtils;
import com.brivovo.business.service.UrlBuilder;

final class ConsultDeleteTask extends AsyncTask {
    final ProductConsultListActivity activity;
    private String consultId;

    ConsultDeleteTask(ProductConsultListActivity activity) {
        super();
        consultId = "";
        this.activity = activity;
    }

    private Boolean deleteConsult(String[] params) {
        consultId = params[0];
        String url = UrlBuilder.buildUrl("Ecom_deleteProductConsult", "uid", AppUtils.currentUser.userId
                , "consultID", consultId);
        boolean success;
        try {
            String json = AppUtils.httpGet(url);
            // The delete counts as done only if the body contains the exact text "code":100. A
            // null body, other codes and network exceptions all give false.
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
        return deleteConsult((String[]) params);
    }

    protected final void onPostExecute(Object result) {
        Boolean success = (Boolean) result;
        super.onPostExecute(success);
        AppUtils.dismissLoading();
        if (success.booleanValue()) {
            AppUtils.showShortToast(activity, "删除成功");
            // Resetting to page 1 makes the reload start from the first page instead of continuing
            // from the last loaded one.
            activity.pageIndex = 1;
            ProductConsultListActivity.reload(activity);
            return;
        } else {
            AppUtils.showShortToast(activity, "删除失败");
            return;
        }
    }

    protected final void onPreExecute() {
        super.onPreExecute();
        AppUtils.displayLoading(activity);
    }
}
