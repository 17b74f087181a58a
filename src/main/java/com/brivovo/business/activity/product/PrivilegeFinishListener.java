/*
 * Click handler that closes the privilege screen by finishing its activity; it sets no result and
 * passes back no data.
 */
package com.brivovo.business.activity.product;

import android.view.View;

final class PrivilegeFinishListener implements android.view.View.OnClickListener {
    final PrivilegeActivity activity;

    PrivilegeFinishListener(PrivilegeActivity activity) {
        super();
        this.activity = activity;
    }

    public final void onClick(View view) {
        activity.finish();
    }
}
