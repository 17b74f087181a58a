package com.brivovo.business.tools;

/**
 * Requests an indicator redraw every frameDelay ms while isBusy stays true.
 */
final class PagerIndicatorLoop implements Runnable {

	final PagerIndicator PI;
	
	// 构造函数
	PagerIndicatorLoop(PagerIndicator indicator) {
		this.PI = indicator;
	}
	
	@Override
	public final void run() {
		 while (PI.isBusy) {
			 // 等待一帧的间隔
			 try {
				 Thread.sleep(PI.frameDelay);
			 } catch (InterruptedException e) {
				 e.printStackTrace();
			 }
			 // 进入消息队列
			 PI.post(new InvalidateRunnable(this));
		 }
	}
	
}
