/*
 * Turns the raw login response into a yes or no. Success needs result code 1 and a body containing
 * "code":100, and a UserInfoParser is then constructed on that body. Any other outcome clears
 * AppUtils.currentUser.
 */
package com.brivovo.business.custom;

import com.brivovo.business.parser.UserInfoParser;

final class LoginResultHandler implements ApiCallback{
	
	private final LoginListener listener;
	
	LoginResultHandler(final LoginListener listener) {
		this.listener=listener;
	}

	@Override
	public final void onResult(int resultCode,String json) {
		// Checking resultCode first keeps the null json sent with other codes from being
		// dereferenced.
		if(resultCode==1&&json.contains("\"code\":100")){
			new UserInfoParser(json);
			if (this.listener != null) {
				listener.onLoginResult(true);
			}
		}else{
			AppUtils.currentUser=null;
			if (this.listener != null) {
				listener.onLoginResult(false);
			}
		}
	}
	
}
