/*
 * Wraps an AppDatabaseHelper created from the given Android Context and exposes a List through
 * getItems, which returns the items field as it currently stands.
 */
package com.brivovo.business.parser;

import android.content.Context;

import java.util.List;

import com.brivovo.business.region.AppDatabaseHelper;

public class ItemListHolder {
    /*
     * Debugging
     */
    private final String tag = ItemListHolder.class.getSimpleName();

    private AppDatabaseHelper storage;
    private List items;

    public ItemListHolder(Context context) {
        super();
        this.storage = new AppDatabaseHelper(context);
    }

    public final List getItems() {
        return this.items;
    }

}
