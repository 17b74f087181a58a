/*
 * Delayed task that destroys the activity's WebView and then sets the field to null.
 */
package com.brivovo.business.activity.more;

final class WebDestroyRunnable implements Runnable {
		final CommWebViewActivity activity;
		WebDestroyRunnable(CommWebViewActivity activity) {
			this.activity = activity;
		}
		@Override
		public final void run() {
			this.activity.webView.destroy();
			this.activity.webView = null;
		}

		 
	}
