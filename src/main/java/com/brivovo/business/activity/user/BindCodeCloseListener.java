/*
 * Click handler that closes the BindPhone2 screen by calling finish on the activity passed to its
 * constructor.
 */
package com.brivovo.business.activity.user;

import android.view.View;
import android.view.View.OnClickListener;

final class BindCodeCloseListener implements OnClickListener {
    final BindPhone2 activity;

    BindCodeCloseListener(BindPhone2 activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        activity.finish();
    }
}
