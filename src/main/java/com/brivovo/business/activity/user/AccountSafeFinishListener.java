/*
 * Click listener that closes the account-safety screen it was built with by calling finish on that
 * activity.
 */
package com.brivovo.business.activity.user;

import android.view.View;

final class AccountSafeFinishListener implements View.OnClickListener {
    final AccountSafeActivity activity;

    AccountSafeFinishListener(AccountSafeActivity accountSafeActivity) {
        activity = accountSafeActivity;
    }

    @Override
    public final void onClick(View v) {
        activity.finish();
    }
}
