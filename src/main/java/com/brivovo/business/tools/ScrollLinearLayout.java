/*
 * Slides its contents sideways with a Scroller. The open and close calls change the state at once
 * and start an animation from the current offset. computeScroll then moves the offset each frame
 * until the Scroller finishes.
 */
package com.brivovo.business.tools;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.Scroller;

/**
 * Row that slides left by scrollWidth to show its edit area (state 1) and back (state 0).
 */
public class ScrollLinearLayout extends LinearLayout {
	private final Scroller scroller;
	/**
	 * Left at 0, scrollToOpen scrolls back to offset 0.
	 */
	private int scrollWidth;
	private int positionState = 0;

	public ScrollLinearLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
		scroller = new Scroller(context);
	}

	public void setScrollWidth(int px) {
		scrollWidth = px;
	}

	/** 0 = closed, 1 = open. */
	public int getPositionState() {
		return positionState;
	}

	public void scrollToOpen() {
		positionState = 1;
		// Distance is measured from the current offset, so a reversal mid-slide carries on from
		// there; at 40 of 120 px, opening moves 80 px more.
		scroller.startScroll(getScrollX(), 0, scrollWidth - getScrollX(), 0);
		invalidate();
	}

	public void scrollToClose() {
		positionState = 0;
		scroller.startScroll(getScrollX(), 0, -getScrollX(), 0);
		invalidate();
	}

	@Override
	public void computeScroll() {
		if (scroller.computeScrollOffset()) {
			scrollTo(scroller.getCurrX(), 0);
			// Requests another frame while the Scroller still has distance left.
			postInvalidate();
		}
	}
}
