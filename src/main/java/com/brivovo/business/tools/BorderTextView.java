/*
 * Holds a border flag and a stroke paint. Setting or clearing the border repaints the view, and
 * onDraw strokes the rectangle over the text after the normal drawing.
 */
package com.brivovo.business.tools;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * TextView that draws a coloured border while one is set.
 */
public class BorderTextView extends TextView {
	private final Paint paint = new Paint();
	private boolean hasBorder = false;

	public BorderTextView(Context context, AttributeSet attrs) {
		super(context, attrs);
		paint.setStyle(Paint.Style.STROKE);
		// The two-pixel stroke is centred on the rectangle's edge, which is why onDraw insets the
		// rectangle by 1 to keep the line inside the view.
		paint.setStrokeWidth(2);
	}

	public void setBorderColor(int color) {
		paint.setColor(color);
		hasBorder = true;
		invalidate();
	}

	public void clearBorder() {
		hasBorder = false;
		invalidate();
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		if (hasBorder) {
			canvas.drawRect(1, 1, getWidth() - 1, getHeight() - 1, paint);
		}
	}
}
