/*
 * Sends the confirm-receipt request for OrderDetailActivity off the UI thread. onPreExecute shows
 * a loading dialog. doInBackground calls the Ecom_orderConfirm endpoint with the current user's id
 * and activity.orderDetail.orderNo. onPostExecute dismisses the dialog, then branches on the
 * result. On success it opens the activity's comment prompt and reloads the order details. On
 * failure it shows a toast. activity.orderDetail must be set before execute() is called, because
 * the background step reads its order number.
 */
package com.brivovo.business.activity;

import android.os.AsyncTask;

import java.io.IOException;

import org.apache.http.client.ClientProtocolException;

import com.brivovo.business.custom.AppUtils;
import com.brivovo.business.service.UrlBuilder;

/**
 * 请求"确认收货"操作的异步任务。
 */
final class ConfirmReceiptTask extends AsyncTask<Object, Object, Boolean>
{
    final OrderDetailActivity activity;

    ConfirmReceiptTask(OrderDetailActivity activity)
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
        return requestConfirmReceipt();
    }

    @Override
    protected void onPostExecute(Boolean result)
    {
        super.onPostExecute(result);

        AppUtils.dismissLoading();

        boolean isSuccess = result.booleanValue();
        if (isSuccess)
        {
            // On success no toast is shown here; the comment prompt opens before the order details
            // are reloaded.
            OrderDetailActivity.showCommentPromptDialog(activity);
            // 重新请求订单详情网络数据
            activity.loadOrderDetail();
        }
        else
        {
            // 确认收货失败，提示用户。
            AppUtils.showShortToast(activity, "确认收货失败");
        }
    }

    /**
     * 请求确认收货操作的网络处理。
     * 
     * @return 
     *      该方法在独立的异步线程中执行，无论执行成功还是失败，都有一个返回值。<br>
     *      如果执行成功，则获取的返回值为{@link Boolean#TRUE}，否则为 {@link Boolean#FALSE}。
     */
    private Boolean requestConfirmReceipt()
    {
        String uid = AppUtils.currentUser.userId;
        String orderID = activity.orderDetail.orderNo;

        String url = UrlBuilder.buildUrl("Ecom_orderConfirm", "uid", uid, "orderID", orderID);
        String responseText;
        try
        {
            responseText = AppUtils.httpGet(url);
            // The response is never parsed as JSON. Any non-null text containing "code":100 means
            // confirmed, for example {"code":100,"data":{}}; anything else, including null, falls
            // through.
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

        // Protocol and IO exceptions are printed and then treated the same as a non-matching
        // response.
        return false;
    }
}
