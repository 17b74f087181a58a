/*
 * A short-lived service. onCreate loads the app config, gets the NotificationManager that
 * PushMessageTask posts through, and starts that task on a new thread. The task calls stopSelf
 * when it finishes.
 */
package com.brivovo.business.service;

import android.app.NotificationManager;
import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import com.brivovo.business.custom.AppUtils;
import com.brivovo.business.custom.Logger;

public class PushService extends Service {

    NotificationManager notificationManager;

    /**
     * The field initializer runs before onCreate, so the task holds this service from
     * construction.
     */
    private Runnable pushTask = new PushMessageTask(this);

    @Override
    public void onCreate() {
        Logger.logVerbose("push", "push service onCreate...");
        AppUtils.initConfig(this);
        // Assigned before the thread starts, so the task sees it set.
        notificationManager = (NotificationManager) this
                .getSystemService(NOTIFICATION_SERVICE);
        new Thread(pushTask).start();
        super.onCreate();
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onDestroy() {
        Logger.logVerbose("push", "push service onDestroy...");
        super.onDestroy();
    }
}
