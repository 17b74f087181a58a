package com.brivovo.business.activity.product;

import android.os.AsyncTask;

import java.io.IOException;

import org.apache.http.client.ClientProtocolException;

import com.brivovo.business.custom.AppUtils;
import com.brivovo.business.service.UrlBuilder;

/**
 * Deletes one consult by id for the current user in the background, showing the loading indicator
 * meanwhile.
 */
final class ConsultDeleteTask extends AsyncTask {
    final ProductConsultListActivity activity;
    private String consultId;

    ConsultDeleteTask(ProductConsultListActivity productconsultlistactivity) {
        super();
        consultId = "";
        activity = productconsultlistactivity;
    }

    private Boolean deleteConsult(String as[]) {
        consultId = as[0];
        String s = UrlBuilder.buildUrl("Ecom_deleteProductConsult", "uid", AppUtils.currentUser.userId
                , "consultID", consultId);
        boolean flag;
        try {
            String s1 = AppUtils.httpGet(s);
            boolean flag1;
            // Success needs a non-null body containing code 100. Network exceptions map to false.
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
        return deleteConsult((String[]) aobj);
    }

    protected final void onPostExecute(Object obj) {
        Boolean boolean1 = (Boolean) obj;
        super.onPostExecute(boolean1);
        AppUtils.dismissLoading();
        // After a delete the list restarts at page 1 instead of removing the row locally.
        if (boolean1.booleanValue()) {
            AppUtils.showShortToast(activity, "删除成功");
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
