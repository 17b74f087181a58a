/*
 * A background loop that, while indicator.isBusy holds, sleeps frameDelay milliseconds and then
 * posts a redraw task to the indicator.
 */
package com.brivovo.business.tools;

final class PagerIndicatorLoop implements Runnable {

	final PagerIndicator indicator;
	
	// 构造函数
	PagerIndicatorLoop(PagerIndicator indicator) {
		this.indicator = indicator;
	}
	
	@Override
	public final void run() {
		 while (indicator.isBusy) {
			 // 等待一帧的间隔
			 try {
				 Thread.sleep(indicator.frameDelay);
			 } catch (InterruptedException e) {
				 // An interrupt is only printed; the loop keeps running until isBusy turns false.
				 e.printStackTrace();
			 }
			 // 进入消息队列
			 indicator.post(new InvalidateRunnable(this));
		 }
	}
	
}
