/*
 * Click handler that closes the BindPhone1 screen by calling finish on the activity passed to its
 * constructor.
 */
package com.brivovo.business.activity.user;

import android.view.View;
import android.view.View.OnClickListener;

final class BindPhoneCloseListener implements OnClickListener {
    final BindPhone1 activity;

    BindPhoneCloseListener(BindPhone1 activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        activity.finish();
    }
}
