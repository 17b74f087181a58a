/*
 * Confirm callback that deletes one merchant from MenuMechantInfoActivity's list. It removes the
 * entry at the long-pressed position, refreshes the adapter, and switches the list to the no-data
 * background once the last entry is gone.
 */
package com.brivovo.business.activity;

import com.brivovo.business.dialog.ConfirmCallback;
import com.brivovo.gongyifang.R;

/**
 * 确认删除商户的对话框的回调事件。
 */
final class DeleteMechantConfirmCallback implements ConfirmCallback
{
    /**
     * Index captured when the dialog is created. It is used unchanged at confirm time, so it
     * assumes dataList was not reordered in between.
     */
    private final int position;
    final MenuMechantItemLongClickListener parent;

    DeleteMechantConfirmCallback(MenuMechantItemLongClickListener parent, int position)
    {
        this.position = position;
        this.parent = parent;
    }

    @Override
    public void onConfirm()
    {
        parent.activity.dataList.remove(position);
        parent.activity.adapter.notifyDataSetChanged();

        if (parent.activity.dataList.size() == 0)
        {
            parent.activity.listView.setBackgroundResource(R.drawable.no_data);
        }
    }
}
