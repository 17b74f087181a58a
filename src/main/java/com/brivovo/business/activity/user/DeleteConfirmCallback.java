/*
 * Runs after the user confirms deleting a push message. It removes the entry at the long-pressed
 * position, refreshes the adapter, and sets the no-data background once the list is empty.
 */
package com.brivovo.business.activity.user;

import com.brivovo.business.dialog.ConfirmCallback;
import com.brivovo.gongyifang.R;

final class DeleteConfirmCallback implements ConfirmCallback {
    final PushMessageLongClickListener listener;
    private final int position;

    DeleteConfirmCallback(PushMessageLongClickListener listener, int position) {
        this.listener = listener;
        this.position = position;
    }

    @Override
    public final void onConfirm() {
        listener.activity.messages.remove(position);
        listener.activity.adapter.notifyDataSetChanged();
        // The background is set only when the last item goes; nothing here resets it if items come
        // back later.
        if (listener.activity.messages.size() == 0) {
            listener.activity.messageList.setBackgroundResource(R.drawable.no_data);
        }
    }
}
