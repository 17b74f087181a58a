/*
 * Receives whether a login attempt started by AppUtils.login succeeded.
 */
package com.brivovo.business.custom;

public interface LoginListener {
	public void onLoginResult(final boolean isSuccess);
}
