package com.brivovo.business.adapter;

import android.app.ProgressDialog;

/**
 * Shows f's progress dialog with the given message, creating it on first use.
 */
final class g implements Runnable {
	final f a;
	private final CharSequence b;

	g(f outer, CharSequence msg) {
		this.a = outer;
		this.b = msg;
	}

	@Override
	public final void run() {
		if (a.b == null) {
			a.b = new ProgressDialog(a.a);
		}
		a.b.setMessage(b);
		a.b.setCancelable(false);
		a.b.show();
	}
}
