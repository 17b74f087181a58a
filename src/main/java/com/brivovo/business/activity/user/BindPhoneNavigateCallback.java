/*
 * On confirmation, starts BindPhone1 with request code 1 and then finishes both this registration
 * screen and the login screen held in LoginActivity.instance.
 */
package com.brivovo.business.activity.user;

import android.content.Intent;

import com.brivovo.business.dialog.ConfirmCallback;

final class BindPhoneNavigateCallback implements ConfirmCallback {
    final RegistActivity activity;

    BindPhoneNavigateCallback(RegistActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onConfirm() {
        Intent intent = new Intent(activity, BindPhone1.class);
        activity.startActivityForResult(intent, 1);
        activity.finish();
        LoginActivity.instance.finish();
    }
}
