/*
 * Holds the app key and secret, the redirect URI and what the sign-in returns, alongside fields
 * inherited from RequestParams (version, mode, secret, access token, scope, verifier, random). The
 * OAuth 1.0 signer fills in the nonce, timestamp and signature method for each request.
 */
package com.brivovo.business.qq.weibo.oauthv2;

import com.brivovo.business.qq.weibo.param.RequestParams;

/**
 * The QQ Weibo sign-in state (OAuth 2.a). It travels as the Intent extra "oauth" between
 * ShareManager, the sign-in web view and the callbacks. Mode 0 means signed in.
 */
public class OAuthInfo extends RequestParams {
	private String redirectUri;
	private String appKey;
	private String appSecret;
	private String expiresIn;
	private String openKey;
	private String nonce;
	private String signatureMethod;
	private String timestamp;

	public OAuthInfo(String redirectUri) {
		this.redirectUri = redirectUri;
		// version is inherited, and the constructor fixes it at 2.a for every instance.
		this.version = "2.a";
		// Not signed in until the sign-in page hands back a token.
		this.mode = 1;
	}

	public final void setAppKey(String value) {
		this.appKey = value;
	}

	public final String getAppKey() {
		return this.appKey;
	}

	public final void setAppSecret(String value) {
		// Stored twice: in appSecret for the getter and in the inherited secret field.
		this.appSecret = value;
		this.secret = value;
	}

	public final String getAppSecret() {
		return this.appSecret;
	}

	public final String getRedirectUri() {
		return this.redirectUri;
	}

	/**
	 * The access token, set by OAuthManager.parseAuthorizeResult through the inherited setter.
	 */
	public final String getToken() {
		return this.accessToken;
	}

	public final String getExpiresIn() {
		return this.expiresIn;
	}

	public final void setExpiresIn(String value) {
		this.expiresIn = value;
	}

	public final String getOpenKey() {
		return this.openKey;
	}

	public final void setOpenKey(String value) {
		this.openKey = value;
	}

	public final String getScope() {
		return this.scope;
	}

	public final String getNonce() {
		return this.nonce;
	}

	public final void setNonce(String value) {
		this.nonce = value;
	}

	public final String getSignatureMethod() {
		return this.signatureMethod;
	}

	public final void setSignatureMethod(String value) {
		this.signatureMethod = value;
	}

	public final String getTimestamp() {
		return this.timestamp;
	}

	public final void setTimestamp(String value) {
		this.timestamp = value;
	}

	public final String getVerifier() {
		return this.verifier;
	}

	/** A fresh random number for a request nonce. */
	public final String nextNonce() {
		// Takes the absolute value of a long drawn from the inherited random and returns it as a
		// decimal string.
		return String.valueOf(Math.abs(this.random.nextLong()));
	}
}
