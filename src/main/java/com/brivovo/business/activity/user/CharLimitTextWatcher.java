/*
 * Keeps the message input within a limit of 200 as counted by LeaveMessageActivity.countBytes.
 * After each edit it trims characters from just before the cursor until the count fits. It then
 * writes the trimmed text back, restores the cursor and refreshes the remaining-count display.
 */
package com.brivovo.business.activity.user;

import android.text.Editable;
import android.text.TextWatcher;

import com.brivovo.business.custom.AppUtils;

final class CharLimitTextWatcher implements TextWatcher
{
    final LeaveMessageActivity activity;
    
    CharLimitTextWatcher(LeaveMessageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void afterTextChanged(Editable s)
    {
        selectionStart = activity.messageInput.getSelectionStart();
        selectionEnd = activity.messageInput.getSelectionEnd();

        // Detaching the watcher first stops the setText below from re-entering afterTextChanged
        // and trimming again.
        activity.messageInput.removeTextChangedListener(activity.textWatcher);
        // 超出长度时从光标处向前删除字符
        while (LeaveMessageActivity.countBytes(s.toString()) > 200) {
            AppUtils.showToast("亲，意见内容不能超过200字符哦",
                    activity.self);
            // Each pass removes the character just before the cursor and moves both ends back by
            // one; e.g. with no selection and the cursor at 5, it deletes index 4 and leaves the
            // cursor at 4.
            s.delete(selectionStart - 1, selectionEnd);
            --selectionStart;
            --selectionEnd;
        }
        activity.messageInput.setText(s);
        activity.messageInput.setSelection(selectionStart);
        activity.messageInput.addTextChangedListener(activity.textWatcher);
        activity.updateRemainingCount();
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count,
            int after)
    {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count)
    {
    }

    private int selectionStart;
    private int selectionEnd;
}
