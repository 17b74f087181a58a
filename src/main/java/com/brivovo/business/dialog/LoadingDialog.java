/*
 * A dialog with a fixed full-screen progress style whose content is the progress_layout view; it
 * is shown and dismissed like any Dialog.
 */
package com.brivovo.business.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;

import com.brivovo.gongyifang.R;

public final class LoadingDialog extends Dialog {

	/**
	 * The Context given to the constructor, which is also passed to Dialog's constructor.
	 */
	Context context = null;
	
	public LoadingDialog(Context context) {
		super(context, R.style.fullsrceen_progress_dialog_style);
		this.context = context;
	}

	/**
	 * The layout is set when the dialog is first shown. The style is fixed in the constructor.
	 */
	@Override
	protected final void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		this.setContentView(R.layout.progress_layout);
	}
}
