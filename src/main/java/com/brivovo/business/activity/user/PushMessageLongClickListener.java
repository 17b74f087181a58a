/*
 * Long-pressing a push message opens a confirm dialog. DeleteConfirmCallback receives this
 * listener and the row position, and removes that message if the user confirms.
 */
package com.brivovo.business.activity.user;

import android.view.View;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemLongClickListener;

import com.brivovo.business.dialog.DialogFactoryImpl;

final class PushMessageLongClickListener implements OnItemLongClickListener {
    final PushMessageActivity activity;

    PushMessageLongClickListener(PushMessageActivity activity) {
        this.activity = activity;
    }

    @Override
    public final boolean onItemLongClick(AdapterView<?> parent, View view,
            int position, long id) {
        new DialogFactoryImpl().createSimpleDialog(activity, "确认删除？", new DeleteConfirmCallback(this, position)).show();
        // Returning true consumes the long press, so no normal item click follows it.
        return true;
    }
}
