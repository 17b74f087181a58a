/*
 * XListView asks for no further page until the implementer calls stopLoadMore or setNoMoreData.
 */
package com.brivovo.business.tools;

/**
 * Called by XListView when its footer asks for the next page. It carries no data.
 */
public interface OnLoadMoreListener {
	public void onLoadMore();
}
