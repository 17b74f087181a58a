/*
 * On cancel, finishes this registration screen and also the login screen kept in
 * LoginActivity.instance, so both close together.
 */
package com.brivovo.business.activity.user;

import com.brivovo.business.dialog.CancelCallback;

final class LoginFinishCallback implements CancelCallback {
    final RegistActivity activity;

    LoginFinishCallback(RegistActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onCancel() {
        activity.finish();
        LoginActivity.instance.finish();
    }
}
