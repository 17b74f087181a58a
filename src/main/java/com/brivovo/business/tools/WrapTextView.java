/*
 * onSizeChanged is the first point where the width is known. The filter is added once there, and
 * the current text is passed through it again.
 */
package com.brivovo.business.tools;

import android.content.Context;
import android.text.InputFilter;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * A TextView that wraps its text by pixel width (LineWrapFilter). The filter needs the view's
 * width, so it is installed once the view has a size, and the text set before that is wrapped then.
 */
public class WrapTextView extends TextView {

	public WrapTextView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		super.onSizeChanged(w, h, oldw, oldh);
		// An empty filter list marks the first sizing. Later size changes keep the filter without
		// re-wrapping the text, and any filter set before the first sizing means this one is never
		// added.
		if (w > 0 && getFilters().length == 0) {
			setFilters(new InputFilter[] { new LineWrapFilter(this) });
			setText(getText());
		}
	}
}
