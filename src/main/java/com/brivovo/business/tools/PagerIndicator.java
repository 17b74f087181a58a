/*
 * Draws roundCount grey dots centred in the view, plus one red dot placed between fromIndex and
 * currentIndex by frame/FRAMES. setCurrentIndex sets frame back to 0 and starts a
 * PagerIndicatorLoop thread only when none is running. Each invalidate while busy advances frame,
 * and the eighth clears isBusy. Touches are taken only when a listener and dots exist.
 */
package com.brivovo.business.tools;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * 图片指示器：一排圆点，当前页的圆点高亮
 *
 * When the current page changes, the highlight slides to the new dot: isBusy stays set for a few
 * frames while PagerIndicatorLoop repaints every frameDelay ms. Tapping dot i reports i to the
 * round-click listener.
 */
public class PagerIndicator extends View {

	private static final int FRAMES = 8;

	/**
	 * Written here and read by the PagerIndicatorLoop thread, hence volatile; it has no modifier
	 * so the loop can reach it.
	 */
	volatile boolean isBusy = false;
	long frameDelay = 20;

	private int roundCount = 0;
	private int currentIndex = 0;
	private int fromIndex = 0;
	/**
	 * Starting at FRAMES puts the red dot on currentIndex before any slide has run.
	 */
	private int frame = FRAMES;
	private float radius;
	private float spacing;
	private Paint normalPaint;
	private Paint selectedPaint;
	private OnPageSelectedListener roundClickListener;

	public PagerIndicator(Context context, AttributeSet attrs) {
		super(context, attrs);
		init();
	}

	/**
	 * 初始化画笔和圆点大小
	 */
	public void init() {
		float density = getResources().getDisplayMetrics().density;
		radius = 3.5f * density;
		spacing = 6 * density;
		normalPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
		normalPaint.setColor(Color.LTGRAY);
		selectedPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
		selectedPaint.setColor(Color.RED);
	}

	public void setRoundCount(int count) {
		roundCount = count;
		// A new count jumps back to the first dot with no slide; requestLayout runs because the
		// measured width depends on the count.
		currentIndex = 0;
		fromIndex = 0;
		frame = FRAMES;
		requestLayout();
		invalidate();
	}

	public void setCurrentIndex(int index) {
		if (index == currentIndex) {
			return;
		}
		// The previous target becomes the start, so moving from 1 to 3 draws the red dot at 1 +
		// 2*frame/8.
		fromIndex = currentIndex;
		currentIndex = index;
		frame = 0;
		// Only one loop thread is started at a time; a change during a slide only resets frame,
		// and the running loop carries on.
		if (!isBusy) {
			isBusy = true;
			new Thread(new PagerIndicatorLoop(this)).start();
		}
	}

	public void setOnRoundClickListener(OnPageSelectedListener listener) {
		roundClickListener = listener;
	}

	/** Each repaint while busy is one frame of the slide. */
	@Override
	public void invalidate() {
		// Every repaint counts, not just the loop's: after eight, frame is 8, isBusy clears and
		// this last repaint draws the dot on currentIndex.
		if (isBusy && ++frame >= FRAMES) {
			isBusy = false;
		}
		super.invalidate();
	}

	/** A view taken off the screen stops its slide, which also ends PagerIndicatorLoop. */
	@Override
	protected void onDetachedFromWindow() {
		isBusy = false;
		super.onDetachedFromWindow();
	}

	private float startX() {
		// Row width is 2*radius per dot plus spacing between dots. At density 2 (radius 7, spacing
		// 12), 3 dots span 3*14 + 2*12 = 66 px, and the first centre is half the leftover width
		// plus 7.
		float total = roundCount * 2 * radius + (roundCount - 1) * spacing;
		return (getWidth() - total) / 2 + radius;
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// Asks for one spacing per dot, one more than the drawn row needs, plus padding, and 2 px
		// beyond the dot's height.
		int width = (int) (roundCount * (2 * radius + spacing) + getPaddingLeft() + getPaddingRight());
		int height = (int) (2 * radius + getPaddingTop() + getPaddingBottom() + 2);
		setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		float x = startX();
		float y = getHeight() / 2f;
		for (int i = 0; i < roundCount; i++) {
			canvas.drawCircle(x + i * (2 * radius + spacing), y, radius, normalPaint);
		}
		if (roundCount > 0) {
			// min keeps progress at 1 once a slide is over; frame 4 of 8 from dot 0 to dot 2 draws
			// the red dot at position 1.
			float progress = Math.min(1f, frame / (float) FRAMES);
			float position = fromIndex + (currentIndex - fromIndex) * progress;
			canvas.drawCircle(x + position * (2 * radius + spacing), y, radius, selectedPaint);
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		if (roundClickListener == null || roundCount == 0) {
			return super.onTouchEvent(event);
		}
		if (event.getAction() == MotionEvent.ACTION_UP) {
			// Reverses the drawing formula: dividing by the dot pitch and rounding picks the
			// nearest centre, and taps more than half a pitch past either end fall outside the
			// range.
			int index = Math.round((event.getX() - startX()) / (2 * radius + spacing));
			if (index >= 0 && index < roundCount) {
				roundClickListener.onPageSelected(index);
			}
		}
		// Returning true claims the gesture from ACTION_DOWN onward, which is what lets the
		// ACTION_UP arrive here.
		return true;
	}
}
