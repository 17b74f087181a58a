/*
 * XListView ignores further pulls after this call until stopRefresh is called.
 */
package com.brivovo.business.tools;

/**
 * Called by XListView when its header is released after a long enough pull. It passes no result.
 */
public interface OnPullRefreshListener {
	public void onRefresh();
}
