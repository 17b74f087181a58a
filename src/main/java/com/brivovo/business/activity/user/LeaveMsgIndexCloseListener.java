/*
 * Close-button listener for the leave-message list screen. A click finishes that activity without
 * setting a result of its own.
 */
package com.brivovo.business.activity.user;

import android.view.View;

final class LeaveMsgIndexCloseListener implements View.OnClickListener
{
    final LeaveMsgIndexActivity activity;
    
    LeaveMsgIndexCloseListener(LeaveMsgIndexActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v)
    {
        activity.finish();
    }
}
