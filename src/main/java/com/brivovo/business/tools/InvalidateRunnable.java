package com.brivovo.business.tools;

/**
 * Posted through the indicator so invalidate runs on its UI thread.
 */
final class InvalidateRunnable implements Runnable {
	
	final PagerIndicatorLoop PIL;
	
	InvalidateRunnable(PagerIndicatorLoop loop) {
		this.PIL = loop;
	}
	
	@Override
	public final void run() {
		// 重绘
		PIL.PI.invalidate();
	}
	
}
