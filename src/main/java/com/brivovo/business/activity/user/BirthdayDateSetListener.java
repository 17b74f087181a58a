/*
 * Turns the date picked in the birthday dialog into year-month-day text and writes it into the
 * info activity's birthday field, which it reaches through the parent click listener.
 */
package com.brivovo.business.activity.user;

import android.app.DatePickerDialog;
import android.widget.DatePicker;

final class BirthdayDateSetListener implements DatePickerDialog.OnDateSetListener {

	private final BirthdayClickListener parent;

	BirthdayDateSetListener(BirthdayClickListener parent) {
		this.parent = parent;
	}

	@Override
	public void onDateSet(DatePicker view, int year,
			int monthOfYear, int dayOfMonth) {
		String szMonth;
		String szDay;
		// DatePicker months are zero-based, so one is added before padding; March arrives as 2,
		// becomes 3 and then "03", giving text such as 1990-03-07.
		if (monthOfYear + 1 < 10) {
			szMonth = "0" + (monthOfYear + 1);
		} else {
			szMonth = String.valueOf(monthOfYear + 1);
		}
		if (dayOfMonth < 10) {
			szDay = "0" + dayOfMonth;
		} else {
			szDay = String.valueOf(dayOfMonth);
		}
		parent.activity.birthdayText.setText(year + "-" + szMonth + "-" + szDay);
	}
}
