/*
 * Opens the message screen and first hides the suggestion badge if it exists. Unlike the comment
 * and consult actions, it saves no timestamp.
 */
package com.brivovo.business.activity.user;

import android.content.Intent;

import com.brivovo.business.custom.VoidCallback;

final class WriteMessageActionListener implements VoidCallback {
    final LeaveMsgIndexActivity activity;
    
    WriteMessageActionListener(LeaveMsgIndexActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDone()
    {
        if (activity.suggestionBadge != null) {
            activity.suggestionBadge.hide();
        }
        Intent intent = new Intent(activity.self,
                LeaveMessageActivity.class);
        activity.startActivity(intent);
    }
}
