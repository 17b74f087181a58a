/*
 * Callback given the index of a page once it has been selected.
 */
package com.brivovo.business.tools;

public interface OnPageSelectedListener {

	/**
	 * 页面选择后触发
	 */
	public void onPageSelected(int position);
	
}
