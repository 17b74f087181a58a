/*
 * Click handler that closes the registration screen by finishing its RegistActivity, without
 * touching the login screen as LoginFinishCallback does.
 */
package com.brivovo.business.activity.user;

import android.view.View;
import android.view.View.OnClickListener;

final class RegistCloseListener implements OnClickListener {
    final RegistActivity activity;

    RegistCloseListener(RegistActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        activity.finish();
    }
}
