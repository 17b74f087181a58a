/*
 * Sends the cancel-return request for OrderDetailActivity off the UI thread. onPreExecute shows a
 * loading dialog. doInBackground calls the Ecom_orderReturnCancel endpoint with the current user's
 * id and activity.orderDetail.orderNo. onPostExecute dismisses the dialog and toasts the outcome.
 * Unlike order cancellation, success keeps the page open and reloads the order details so the
 * updated order is shown. The activity's orderDetail must be loaded before the task runs.
 */
package com.brivovo.business.activity;

import android.os.AsyncTask;

import java.io.IOException;

import org.apache.http.client.ClientProtocolException;

import com.brivovo.business.custom.AppUtils;
import com.brivovo.business.service.UrlBuilder;

/**
 * 请求"取消退货"操作的异步任务。
 */
final class CancelReturnOrderTask extends AsyncTask<Object, Object, Boolean>
{
    final OrderDetailActivity activity;

    CancelReturnOrderTask(OrderDetailActivity activity)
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
        return requestCancelReturnOrder();
    }

    @Override
    protected void onPostExecute(Boolean result)
    {
        super.onPostExecute(result);

        AppUtils.dismissLoading();

        boolean isSuccess = result.booleanValue();
        // Failure leaves the page and its loaded details untouched; only a toast is shown.
        if (isSuccess)
        {
            // 取消成功，提示用户
            AppUtils.showShortToast(activity, "取消成功");

            // 重新请求订单详情网络数据
            activity.loadOrderDetail();
        }
        else
        {
            // 取消失败，提示用户。
            AppUtils.showShortToast(activity, "取消退货失败");
        }
    }

    /**
     * 请求"取消退货"操作的网络处理。
     * 
     * @return 
     *      该方法在独立的异步线程中执行，无论执行成功还是失败，都有一个返回值。<br>
     *      如果执行成功，则获取的返回值为{@link Boolean#TRUE}，否则为 {@link Boolean#FALSE}。
     */
    private Boolean requestCancelReturnOrder()
    {
        String uid = AppUtils.currentUser.userId;
        String orderID = activity.orderDetail.orderNo;

        String url = UrlBuilder.buildUrl("Ecom_orderReturnCancel", "uid", uid, "orderID", orderID);
        try
        {
            String responseText = AppUtils.httpGet(url);
            // Only a non-null body containing the exact text "code":100 counts as success. For
            // example, {"code":100} returns true, while {"code":200} returns false.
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

        // Reached on a non-matching response or after a logged exception.
        return false;
    }
}
