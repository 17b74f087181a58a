package com.brivovo.business.custom;

/**
 * resultCode 1 means json holds data. Every other code comes with null json.
 */
public interface ApiCallback {
	/**
	 * 设置处理回调函数
	 * @param resultCode
	 * @param json
	 */
	public void onResult(final int resultCode,final String json);
}
