package com.brivovo.business.adapter;

import android.app.Activity;
import android.app.ProgressDialog;

import com.alipay.android.app.lib.ResourceMap;

/**
 * Holds an Activity and a ProgressDialog; a() is true only while b exists and is showing.
 */
public final class f{
    Activity a;
    ProgressDialog b;
    
    public f(Activity activity)
    {
        this.a = activity;
    }

    public final boolean a()
    {
        return (this.b != null) && (this.b.isShowing());
    }

    /**
     * runOnUiThread lets callers invoke this from any thread.
     */
    public final void b()
    {
    	g task = new g(this, this.a.getText(ResourceMap.getString_processing()));
        this.a.runOnUiThread(task);
    }

    public final void c()
    {
    	h task = new h(this);
        this.a.runOnUiThread(task);
    }
}
