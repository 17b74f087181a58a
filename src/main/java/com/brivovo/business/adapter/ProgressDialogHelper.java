/*
 * Shows and hides one progress dialog for an activity. show and dismiss post ShowProgressRunnable
 * and DismissProgressRunnable to the UI thread, and those runnables create, reuse and read the
 * package-private progressDialog field.
 */
package com.brivovo.business.adapter;

import android.app.Activity;
import android.app.ProgressDialog;

import com.alipay.android.app.lib.ResourceMap;

/**
 * Holds an Activity and a ProgressDialog; isShowing() is true only while progressDialog exists and
 * is showing.
 */
public final class ProgressDialogHelper{
    Activity activity;
    /**
     * Null until the first show runs, then reused by every later show.
     */
    ProgressDialog progressDialog;
    
    public ProgressDialogHelper(Activity activity)
    {
        this.activity = activity;
    }

    public final boolean isShowing()
    {
        return (this.progressDialog != null) && (this.progressDialog.isShowing());
    }

    /**
     * runOnUiThread lets callers invoke this from any thread.
     */
    public final void show()
    {
    	ShowProgressRunnable task = new ShowProgressRunnable(this, this.activity.getText(ResourceMap.getString_processing()));
        this.activity.runOnUiThread(task);
    }

    public final void dismiss()
    {
        this.activity.runOnUiThread(new DismissProgressRunnable(this));
    }
}
