/*
 * Click handler that closes the consult list screen by finishing the activity; this listener sets
 * no result itself.
 */
package com.brivovo.business.activity.product;

import android.view.View;

final class ConsultFinishListener implements android.view.View.OnClickListener {
    final ProductConsultListActivity activity;

    ConsultFinishListener(ProductConsultListActivity activity) {
        super();
        this.activity = activity;
    }

    public final void onClick(View view) {
        activity.finish();
    }
}
