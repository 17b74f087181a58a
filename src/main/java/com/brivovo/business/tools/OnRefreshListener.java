/*
 * Callback that XListViewForChat calls when a pull is released and loading starts.
 */
package com.brivovo.business.tools;

public interface OnRefreshListener
{
	public void onRefresh();
}
