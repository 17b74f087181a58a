/*
 * Serializable holder of per-request settings (token, secret, open id, verifier, host, version,
 * scope, mode and format), mostly reached through final setters and getters.
 */
package com.brivovo.business.qq.weibo.param;

import java.io.Serializable;
import java.util.Random;

public class RequestParams implements Serializable {
	/**
	 * accessToken, secret, openId and verifier start null, so their getters return null until set.
	 */
	protected String accessToken = null;
	protected String host = "127.0.0.1";
	protected String secret = null;
	protected String openId = null;
	protected String verifier = null;
	protected String version = "1.0";
	protected String scope = "all";

	protected int mode = 0;
	protected String format = null;

	protected Random random = new Random();

	public final String getAccessToken() {
		return this.accessToken;
	}

	public final void setAccessToken(String value) {
		this.accessToken = value;
	}

	public final void setMode(int value) {
		this.mode = value;
	}

	public final String getOpenId() {
		return this.openId;
	}

	public final void setHost(String value) {
		this.host = value;
	}

	public final String getVersion() {
		return this.version;
	}

	public final void setOpenId(String value) {
		this.openId = value;
	}

	public final int getMode() {
		return this.mode;
	}

	public final void setVerifier(String value) {
		this.verifier = value;
	}

	public final void setVersion(String value) {
		this.version = value;
	}

	public final void setFormat(String value) {
		this.format = value;
	}
}
