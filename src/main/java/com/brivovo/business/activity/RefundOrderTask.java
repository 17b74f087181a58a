/*
 * Sends the return request for OrderDetailActivity off the UI thread. onPreExecute shows a loading
 * dialog. doInBackground calls the Ecom_orderRefund endpoint with the current user's id and
 * activity.orderDetail.orderNo. onPostExecute dismisses the dialog and toasts the outcome; on
 * success it also reloads the order details so the page shows the updated order.
 * activity.orderDetail must be loaded before execute() is called.
 */
package com.brivovo.business.activity;

import android.os.AsyncTask;

import java.io.IOException;

import org.apache.http.client.ClientProtocolException;

import com.brivovo.business.custom.AppUtils;
import com.brivovo.business.service.UrlBuilder;

/**
 * 请求"退货"操作的异步任务。
 */
final class RefundOrderTask extends AsyncTask<Object, Object, Boolean>
{
    final OrderDetailActivity activity;

    RefundOrderTask(OrderDetailActivity activity)
    {
        this.activity = activity;
    }

    @Override
    protected void onPreExecute()
    {
        super.onPreExecute();

        // 显示“请求中”的等待提示框
        AppUtils.displayLoading(activity);
    }

    @Override
    protected Boolean doInBackground(Object... params)
    {
        return requestRefundOrder();
    }

    @Override
    protected void onPostExecute(Boolean result)
    {
        super.onPostExecute(result);

        AppUtils.dismissLoading();

        boolean isSuccess = result.booleanValue();
        // On failure the loaded details are left as they are; only the toast changes.
        if (isSuccess)
        {
            // 退货成功，提示用户。
            AppUtils.showShortToast(activity, "退货成功");

            // 重新请求订单详情网络数据
            activity.loadOrderDetail();
        }
        else
        {
            // 退货失败，提示用户。
            AppUtils.showShortToast(activity, "退货失败");
        }
    }

    /**
     * 请求"退货"操作的网络处理。
     * 
     * @return 
     *      该方法在独立的异步线程中执行，无论执行成功还是失败，都有一个返回值。<br>
     *      如果执行成功，则获取的返回值为{@link Boolean#TRUE}，否则为 {@link Boolean#FALSE}。
     */
    private Boolean requestRefundOrder()
    {
        String uid = AppUtils.currentUser.userId;
        String orderID = activity.orderDetail.orderNo;

        String url = UrlBuilder.buildUrl("Ecom_orderRefund", "uid", uid, "orderID", orderID);
        String responseText;
        try
        {
            responseText = AppUtils.httpGet(url);
            // Success means a non-null body containing the exact text "code":100. For example,
            // {"code":100} returns true, while an empty body or {"code":500} returns false.
            if (responseText != null && responseText.contains("\"code\":100"))
            {
                return true;
            }
        }
        catch (ClientProtocolException e)
        {
            e.printStackTrace();
        }
        catch (IOException e)
        {
            e.printStackTrace();
        }

        // Printed protocol and IO exceptions also end here, so the caller always receives a
        // non-null Boolean.
        return false;
    }
}
