/*
 * Posted by PagerIndicatorLoop each frame; run() asks the loop's indicator to redraw.
 */
package com.brivovo.business.tools;

final class InvalidateRunnable implements Runnable {
	
	final PagerIndicatorLoop loop;
	
	InvalidateRunnable(PagerIndicatorLoop loop) {
		this.loop = loop;
	}
	
	@Override
	public final void run() {
		// 重绘
		loop.indicator.invalidate();
	}
	
}
