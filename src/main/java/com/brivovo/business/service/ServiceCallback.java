/*
 * The varargs give every screen one method, so callers must read the arguments by their position.
 */
package com.brivovo.business.service;

/**
 * A screen that receives GetDataService results: (task code, payload, status, extra), where status
 * 1 means no network and 2 no data.
 */
public interface ServiceCallback {
	void onServiceResult(Object... args);
}
