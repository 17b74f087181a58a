/*
 * Opens the birthday picker on the profile screen.
 */
package com.brivovo.business.activity.user;

import android.app.DatePickerDialog;
import android.view.View;

/**
 * Opens a date picker on the birthday shown ("yyyy-MM-dd"); BirthdayDateSetListener writes the
 * chosen date back.
 */
final class BirthdayClickListener implements View.OnClickListener {

	final MyselfInfoActivity activity;

	BirthdayClickListener(MyselfInfoActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		String[] parts = activity.birthdayText.getText().toString().split("-");
		// These defaults apply when the text does not split into three parts. An empty field gives
		// one part, so the picker opens on 1991-01-01.
		int year = 1991, month = 1, day = 1;
		if (parts.length == 3) {
			year = Integer.parseInt(parts[0]);
			month = Integer.parseInt(parts[1]);
			day = Integer.parseInt(parts[2]);
		}
		// DatePickerDialog counts months from 0, so the text 1991-03-15 opens as month 2.
		new DatePickerDialog(activity, new BirthdayDateSetListener(this), year,
				month - 1, day).show();
	}
}
