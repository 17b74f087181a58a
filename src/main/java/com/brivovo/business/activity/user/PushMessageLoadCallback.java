/*
 * Fills the push message screen from the server reply. On status 1 with code 100, the parser's
 * messages are appended to the activity's list and a new PushMessageAdapter is set on the list
 * view. Otherwise the list is hidden and an empty-state view is shown in exceptionLayout: type 0
 * for a reply without code 100, type 6 for a status other than 1.
 */
package com.brivovo.business.activity.user;

import android.view.View;

import java.util.List;

import com.brivovo.business.adapter.PushMessageAdapter;
import com.brivovo.business.custom.ApiCallback;
import com.brivovo.business.custom.EmptyStateViewFactory;
import com.brivovo.business.bean.PushMessage;
import com.brivovo.business.parser.MessageParser;

final class PushMessageLoadCallback implements ApiCallback {
    final PushMessageActivity activity;

    PushMessageLoadCallback(PushMessageActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onResult(int status, String payload) {
        if (status == 1) {
            // Both the substring check and the parsed code must be 100; if the text matches but
            // MessageParser reads another code, the screen is left unchanged.
            if (payload.contains("\"code\":100")) {
                MessageParser parser = new MessageParser(payload);

                if (parser.code == 100) {
                    // Messages are appended after any entries already in the list rather than
                    // replacing them.
                    for (PushMessage pm : (List<PushMessage>) parser.messages) {
                        activity.messages.add(pm);
                    }

                    activity.adapter = new PushMessageAdapter(activity.self, activity.messages);
                    activity.messageList.setAdapter(activity.adapter);
                }
            } else {
                // Each failure adds another child to exceptionLayout.
                activity.messageList.setVisibility(View.GONE);
                activity.exceptionLayout.setVisibility(View.VISIBLE);
                activity.exceptionLayout.addView(EmptyStateViewFactory.createEmptyView(activity.self, 0));
            }
        } else {
            activity.messageList.setVisibility(View.GONE);
            activity.exceptionLayout.setVisibility(View.VISIBLE);
            activity.exceptionLayout.addView(EmptyStateViewFactory.createEmptyView(activity.self, 6));
        }
    }
}
