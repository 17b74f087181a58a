// Stand-in for the Umeng analytics SDK's short-named entry class (outside SDK, not available here).
// Session pause/resume and events are handed on to the MobclickAgent stand-in, which records nothing;
// page start/end and the exit flush do nothing. A null Context is accepted.
package com.umeng.a;

import android.content.Context;

import com.umeng.analytics.MobclickAgent;

public class a_2 {

    /** Session pause (called from onPause). */
    public static void a(Context context) {
        MobclickAgent.onPause(context);
    }

    /** Session resume (called from onResume). */
    public static void b(Context context) {
        MobclickAgent.onResume(context);
    }

    /** Flush before the app exits. */
    public static void c(Context context) {
    }

    /** Custom event. */
    public static void a(Context context, String eventId) {
        MobclickAgent.onEvent(context, eventId);
    }

    /** Session start with the key and channel from the server configuration. */
    public static void a(Context context, String appKey, String channel) {
        MobclickAgent.onResume(context, appKey, channel);
    }

    /** Page start. */
    public static void a(String pageName) {
    }

    /** Page end. */
    public static void b(String pageName) {
    }
}
