/*
 * Click handler on the account-safety screen that opens ChangePasswordActivity for a result under
 * request code 3, using the activity's own activity field as the context.
 */
package com.brivovo.business.activity.user;

import android.content.Intent;
import android.view.View;
import android.view.View.OnClickListener;

final class ChangePasswordClickListener implements OnClickListener {
    final AccountSafeActivity activity;

    ChangePasswordClickListener(AccountSafeActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        Intent intent = new Intent(activity.activity, ChangePasswordActivity.class);
        activity.startActivityForResult(intent, 3);
    }
}
