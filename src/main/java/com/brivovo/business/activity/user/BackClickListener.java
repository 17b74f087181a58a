/*
 * Closes the message screen when its back button is tapped, by finishing the activity held in the
 * screen's self field.
 */
package com.brivovo.business.activity.user;

import android.view.View;

// 返回按钮
final class BackClickListener implements View.OnClickListener {
    final LeaveMessageActivity activity;
    
    BackClickListener(LeaveMessageActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        activity.self.finish();
    }
}
