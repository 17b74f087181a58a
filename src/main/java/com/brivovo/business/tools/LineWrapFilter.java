/*
 * An input filter that hard-wraps typed or pasted text to the TextView's content width by
 * inserting newlines. It measures with the view's own paint, starting from the text already on the
 * current line.
 */
package com.brivovo.business.tools;

import android.text.InputFilter;
import android.text.Layout;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.widget.TextView;

/**
 * 换行过滤器
 */
public final class LineWrapFilter implements InputFilter {
	private final TextView textView;

	public LineWrapFilter(TextView textView) {
		this.textView = textView;
	}

	@Override
	public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
		TextPaint textPaint = textView.getPaint();
		int wrapSize = textView.getWidth() - textView.getCompoundPaddingLeft() - textView.getCompoundPaddingRight();
		SpannableStringBuilder builder = new SpannableStringBuilder();
		int position = start;
		// The text already on the current line, before the insertion point, counts toward the width.
		float lineWidth = Layout.getDesiredWidth(dest, TextUtils.lastIndexOf(dest, '\n', dstart - 1) + 1, dstart, textPaint);
		for (int i = start; i < end; i++) {
			float wrapSizeTemp = lineWidth + Layout.getDesiredWidth(source, position, i + 1, textPaint);
			// Example: wrapSize 100, 30 already on the line, 20 per character. Inserting "abcd"
			// reaches 110 at "d", which yields "abc\nd".
			if (wrapSizeTemp > wrapSize) {
				builder.append(source.subSequence(position, i));
				builder.append("\n");
				position = i;
				lineWidth = 0;
			} else if (source.charAt(i) == '\n') {
				builder.append(source.subSequence(position, i));
				position = i;
				lineWidth = 0;
			}
		}
		if (position < end)
			builder.append(source.subSequence(position, end));
		return builder;
	}
}
