// Stand-in for the Umeng analytics SDK (outside SDK, not available here).
// Answers the app's page/session and event calls with nothing: no data is recorded or sent,
// and a null Context is accepted.
package com.umeng.analytics;

import android.content.Context;

public class MobclickAgent {

    public static void onEvent(Context context, String eventId) {
    }

    public static void onPause(Context context) {
    }

    public static void onResume(Context context) {
    }

    /**
     * Ignores appKey and channel, which Umeng uses to label the session.
     */
    public static void onResume(Context context, String appKey, String channel) {
    }

    /** Flush before the app exits. */
    public static void onKillProcess(Context context) {
    }

    public static void onPageStart(String pageName) {
    }

    public static void onPageEnd(String pageName) {
    }
}
