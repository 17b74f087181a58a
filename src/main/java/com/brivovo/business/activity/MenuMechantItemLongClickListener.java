/*
 * On long-press of a merchant item, shows a delete confirmation dialog. The pressed position is
 * handed to DeleteMechantConfirmCallback, which removes the item only if the user confirms.
 */
package com.brivovo.business.activity;

import android.view.View;
import android.widget.AdapterView;

import com.brivovo.business.dialog.DialogFactoryImpl;

/**
 * 商户列表中Item的长按事件。
 */
final class MenuMechantItemLongClickListener implements AdapterView.OnItemLongClickListener
{
    final MenuMechantInfoActivity activity;

    MenuMechantItemLongClickListener(MenuMechantInfoActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public boolean onItemLongClick(AdapterView<?> parent, View view, final int position, long id)
    {
        new DialogFactoryImpl().createSimpleDialog(activity, "确认删除？", new DeleteMechantConfirmCallback(this, position)).show();
        // Returning true marks the long-press as consumed, so the normal item click is not
        // delivered for it.
        return true;
    }
}
