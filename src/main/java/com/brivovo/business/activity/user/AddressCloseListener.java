/*
 * Click handler that closes the address-entry screen by finishing the activity passed to its
 * constructor, without setting a result code.
 */
package com.brivovo.business.activity.user;

import android.view.View;
import android.view.View.OnClickListener;

final class AddressCloseListener implements OnClickListener {
    final AddContactAddressActivity activity;

    AddressCloseListener(AddContactAddressActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        activity.finish();
    }
}
