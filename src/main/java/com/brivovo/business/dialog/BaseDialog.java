/*
 * Builds and shows a modal dialog from the common_dialog layout for its subclasses, which each
 * supply their texts through show(). showDialog inflates the view, hides the title or message area
 * when that text is null, then shows one or two buttons. Each button gets a listener that
 * dismisses the dialog before running the matching callback. setCancelable(false) stops the back
 * key from closing it, so a button is the only way out.
 */
package com.brivovo.business.dialog;

import android.app.Dialog;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.brivovo.business.custom.BaseActivity;
import com.brivovo.gongyifang.R;

public abstract class BaseDialog {
	
	private BaseActivity activity;
	
	public BaseDialog(BaseActivity activity) {
		this.activity = activity;
	}
	
	protected final void showDialog(String title, String message, int buttonCount, String confirmText, String cancelText, 
			final ConfirmCallback confirmCallback, final CancelCallback cancelCallback) {
		// Skips the whole build while the activity is finishing, so no dialog is attached to a
		// closing window.
		if (activity.isFinishing()) {
			return;
		}
		
		View dialogView = LayoutInflater.from(activity).inflate(R.layout.common_dialog, null);
    	TextView titleTv = (TextView) dialogView.findViewById(R.id.dialog_title);
    	TextView messageTv = (TextView) dialogView.findViewById(R.id.dialog_message);
    	Button cancelButton = (Button) dialogView.findViewById(R.id.dialog_cancel);
    	Button sureButton = (Button) dialogView.findViewById(R.id.dialog_sure);
    	TextView line1Tv = (TextView) dialogView.findViewById(R.id.dialog_line1);
    	TextView line2Tv = (TextView) dialogView.findViewById(R.id.dialog_line2);
    	TextView line3Tv = (TextView) dialogView.findViewById(R.id.dialog_line3);

        final Dialog dialog = new Dialog(activity, R.style.blank_dialog);
		dialog.setContentView(dialogView);
		dialog.setCancelable(false);
		
		if (title != null) {
			titleTv.setText(title);
			line1Tv.setVisibility(View.GONE);
		} else {
			titleTv.setVisibility(View.GONE);
			line1Tv.setVisibility(View.GONE);
		}
		if (message != null) {
			messageTv.setText(message);
			line2Tv.setVisibility(View.GONE);
		} else {
			messageTv.setVisibility(View.GONE);
			line2Tv.setVisibility(View.GONE);
		}
		// Only counts 1 and 2 are handled; any other value builds the view but returns without
		// showing it. A null button text keeps the layout's default label.
		switch (buttonCount) {
		case ONE_BUTTON:
			sureButton.setVisibility(View.VISIBLE);
			cancelButton.setVisibility(View.GONE);
			line3Tv.setVisibility(View.GONE);
			if (confirmText != null) {
				sureButton.setText(confirmText);
			}
			sureButton.setOnClickListener(new ConfirmClickListener(this, dialog, confirmCallback));
			dialog.show();
			break;
		case TWO_BUTTON:
			sureButton.setVisibility(View.VISIBLE);
			cancelButton.setVisibility(View.VISIBLE);
			line3Tv.setVisibility(View.VISIBLE);
			if (confirmText != null) {
				sureButton.setText(confirmText);
			}
			if (cancelText != null) {
				cancelButton.setText(cancelText);
			}
			sureButton.setOnClickListener(new ConfirmClickListener(this, dialog, confirmCallback));
			cancelButton.setOnClickListener(new CancelClickListener(this, dialog, cancelCallback));

			dialog.show();
			break;
		}
	}

	private static final int ONE_BUTTON = 1;
	private static final int TWO_BUTTON = 2;
	
	public abstract void show();
	
}
