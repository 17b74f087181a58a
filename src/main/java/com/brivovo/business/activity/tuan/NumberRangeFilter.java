/*
 * Quantity-field input filter. An edit passes unchanged only if the resulting text parses to an
 * integer between 1 and the given maximum; otherwise the change is replaced by nothing.
 */
package com.brivovo.business.activity.tuan;

import android.text.InputFilter;
import android.text.Spanned;

public final class NumberRangeFilter implements InputFilter {
	final TuanDetailActivity activity;
	private int minValue;
	private int maxValue;

	public NumberRangeFilter(TuanDetailActivity activity, int maxValue) {
		this.activity = activity;
		this.minValue = 1;
		this.maxValue = maxValue;
	}

	@Override
	public final CharSequence filter(CharSequence source, int start, int end,
			Spanned dest, int sstart, int send) {
		try {
			// Rebuilds the text as it would read after the edit; for example, dest "12" with "3"
			// typed at position 2 gives "123".
			int input = Integer.parseInt(dest.toString().substring(0, sstart)
					+ source.toString()
					+ dest.toString().substring(
							send > dest.toString().length() - 1 ? dest
									.toString().length() : send));
			int min = this.minValue;
			int max = this.maxValue;
			boolean check = false;
			if (max > min) {
				check = input >= min && input <= max;
			} else {
				// A maximum at or below 1 swaps the bounds, so a maximum of 0 allows 0 to 1.
				check = input >= max && input <= min;
			}
			if (check)
				return null;
		} catch (NumberFormatException nfe) {
			return "";
		}
		return "";
	}
}
