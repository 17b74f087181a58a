package com.brivovo.business.bean;

/**
 * position starts at -1, below any list index. pageIndex and timestamp start at 0, and error stays
 * null until set.
 */
public final class LoadState {

	private int position = -1;
	private long timestamp = 0L;
	private int pageIndex = 0;
	private String error = null;

	public static int MODE_SINGLE = 0;
	public static int MODE_MULTI = 1;

	public final int getPosition() {
		return position;
	}

	public final void setPosition(int pos) {
		position = pos;
	}

	public final void setTimestamp(long time) {
		timestamp = time;
	}

	public final void setError(String message) {
		error = message;
	}

	public final long getTimestamp() {
		return timestamp;
	}

	public final void setPageIndex(int index) {
		pageIndex = index;
	}

	public final int getPageIndex() {
		return pageIndex;
	}

	public final String getError() {
		return error;
	}
}
