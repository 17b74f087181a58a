/*
 * Sends the cancel-order request for OrderDetailActivity off the UI thread. onPreExecute shows a
 * loading dialog. doInBackground calls the Ecom_orderCancel endpoint with the current user's id
 * and the order number held in activity.orderDetail. onPostExecute dismisses the loading dialog
 * and reports the outcome; on success it sets result code 16 and finishes the activity, so the
 * caller that started it receives that code. activity.orderDetail must already be loaded before
 * the task is executed.
 */
package com.brivovo.business.activity;

import android.os.AsyncTask;

import java.io.IOException;

import org.apache.http.client.ClientProtocolException;

import com.brivovo.business.custom.AppUtils;
import com.brivovo.business.service.UrlBuilder;

/**
 * 请求"取消订单"操作的异步任务。
 */
final class CancelOrderTask extends AsyncTask<Object, Object, Boolean>
{
    final OrderDetailActivity activity;

    CancelOrderTask(OrderDetailActivity activity)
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
        return requestCancelOrder();
    }

    @Override
    protected void onPostExecute(Boolean result)
    {
        super.onPostExecute(result);

        AppUtils.dismissLoading();

        boolean isSuccess = result.booleanValue();
        if (isSuccess)
        {
            // 取消成功，提示用户，并关闭本页面。
            AppUtils.showShortToast(activity, "取消订单成功");

            // The result must be set before finish() for the caller to receive it.
            activity.setResult(16);
            // 结束当前页面
            activity.finish();
        }
        else
        {
            // 取消失败，提示用户。
            AppUtils.showShortToast(activity, "取消订单失败");
        }
    }

    /**
     * 请求"取消订单"操作的网络处理。
     * 
     * @return
     *      该方法在独立的异步线程中执行，无论执行成功还是失败，都有一个返回值。<br>
     *      如果执行成功，则获取的返回值为{@link Boolean#TRUE}，否则为 {@link Boolean#FALSE}。
     */
    private Boolean requestCancelOrder()
    {
        String uid = AppUtils.currentUser.userId;
        String orderID = activity.orderDetail.orderNo;

        String url = UrlBuilder.buildUrl("Ecom_orderCancel", "uid", uid, "orderID", orderID);
        try
        {
            String responseText = AppUtils.httpGet(url);
            // Success is a plain substring test on the raw response. For example,
            // {"code":100,"msg":"ok"} returns true, while {"code":101} or a null response falls
            // through to false.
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

        // Protocol and IO exceptions are only printed, so every failed request ends here with
        // false.
        return false;
    }
}
