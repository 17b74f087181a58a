/*
 * Handles the right button of showCommonDialog. It runs the item's sureListener when one is set
 * and then cancels the dialog, so the callback always runs before the dialog closes.
 */
package com.brivovo.business.custom;

import android.app.Dialog;
import android.view.View;

final class PositiveClickListener implements View.OnClickListener{
	
	private final DialogItem item;
	private final Dialog dialog;
	
	PositiveClickListener(final DialogItem item,final Dialog dialog) {
		this.item=item;
		this.dialog=dialog;
	}

	@Override
	public final void onClick(View v) {
		if(item.sureListener!=null) item.sureListener.onClick();
		dialog.cancel();
	}

}
