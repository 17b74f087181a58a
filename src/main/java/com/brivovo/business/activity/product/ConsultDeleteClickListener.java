/*
 * Handler for a row's delete button: it ignores rapid repeat taps, then asks the activity to show
 * the delete dialog for the consult id held in the button's tag.
 */
package com.brivovo.business.activity.product;

import android.view.View;

import com.brivovo.business.region.ClickThrottle;

final class ConsultDeleteClickListener implements android.view.View.OnClickListener {
    final ConsultListAdapter adapter;

    ConsultDeleteClickListener(ConsultListAdapter adapter) {
        super();
        this.adapter = adapter;
    }

    public final void onClick(View view) {
        if (!ClickThrottle.isFastClick()) {
            // String concatenation turns the tag into text, so a null tag would arrive as "null".
            ProductConsultListActivity.showDeleteDialog(adapter.activity, "" + view.getTag());
        }
    }
}
