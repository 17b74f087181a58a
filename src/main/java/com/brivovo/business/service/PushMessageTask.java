/*
 * A one-shot job that PushService runs on its own thread. It fetches the system message list for
 * the stored device_id. When the response code is 100, it replaces PushMessageCache with that list
 * and posts a notification holding the text of the first unread message. The finally block stops
 * the service whatever the outcome.
 */
package com.brivovo.business.service;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.Intent;

import com.brivovo.business.activity.start.AppStartActivity;
import com.brivovo.business.bean.PushMessage;
import com.brivovo.business.custom.AppUtils;
import com.brivovo.business.custom.Logger;
import com.brivovo.business.custom.PushMessageCache;
import com.brivovo.business.parser.MessageParser;
import com.brivovo.business.region.PreferenceUtils;
import com.brivovo.gongyifang.R;

import java.io.IOException;
import java.util.List;

import org.apache.http.client.ClientProtocolException;

final class PushMessageTask implements Runnable {

    final PushService service;

    PushMessageTask(PushService service) {
        this.service = service;
    }

    @Override
    public final void run() {

        String api = "getSystemMsgListByShopid";
        // The query value is the device_id saved in preferences. The request is a blocking HTTP
        // GET on this thread.
        String pushUrl = UrlBuilder.buildUrl(api, "device_id", PreferenceUtils
                .getString(service, "device_id"));
        try {
            String result = AppUtils.httpGet(pushUrl);
            Logger.logInfo("HH", "result " + result);
            String content = null;
            boolean hasNewMessage = false;
            MessageParser messageParser = new MessageParser(result);
            // Any other code leaves the cache unchanged and posts no notification.
            if (messageParser.code == 100) {
                for (PushMessage message : (List<PushMessage>) messageParser.messages) {
                    // The first message with isRead 0 supplies the notification text. Later ones
                    // are ignored.
                    if (message.isRead == 0) {
                        hasNewMessage = true;
                        content = message.content;
                        break;
                    }
                }
                // The cache is replaced by the full list, including messages whose isRead is not
                // 0.
                PushMessageCache.messages.clear();
                for (PushMessage m : (List<PushMessage>) messageParser.messages) {
                    PushMessageCache.messages.add(m);
                }
            }
            if (hasNewMessage) {
                // The icon, ticker and time set on this object are passed into the Builder below,
                // and the built notification replaces it.
                Notification notification = new Notification();
                notification.icon = R.drawable.icon;
                notification.tickerText = "新消息";
                notification.when = System.currentTimeMillis();
                notification.flags = Notification.FLAG_AUTO_CANCEL;
                CharSequence contentTitle = service.getString(R.string.app_name);
                // Tapping the notification starts AppStartActivity.
                Intent notificationIntent = new Intent();
                notificationIntent.setClass(service.getApplicationContext(),
                        AppStartActivity.class);
                // Request code 0 with flags 0.
                PendingIntent contentIntent = PendingIntent.getActivity(
                        service.getApplicationContext(), 0, notificationIntent,
                        0);
                notification = new Notification.Builder(service.getApplicationContext())
                        .setSmallIcon(notification.icon).setTicker(notification.tickerText)
                        .setWhen(notification.when).setAutoCancel(true)
                        .setContentTitle(contentTitle).setContentText(content)
                        .setContentIntent(contentIntent).build();
                // The fixed id 0 makes a new notification replace an earlier one that is still
                // shown.
                service.notificationManager.notify(0, notification);
            }
        } catch (ClientProtocolException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            // Runs after success, after a caught I/O error, and also when any other exception
            // passes through, so the service always ends after a single fetch.
            service.stopSelf();
        }
    }

}
