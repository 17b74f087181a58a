package com.brivovo.business.adapter;

/**
 * Dismisses f's progress dialog if it is showing.
 */
final class h implements Runnable {
	final f a;

	h(f outer) {
		this.a = outer;
	}

	@Override
	public final void run() {
		if (a.b != null && a.b.isShowing()) {
			a.b.dismiss();
		}
	}
}
