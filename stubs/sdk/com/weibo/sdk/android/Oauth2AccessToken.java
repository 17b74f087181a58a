// Stand-in for the Sina Weibo Android SDK (outside SDK, sign-in not available here).
// An access token: accessToken is the token, expiresIn the expiry ("expires_in") as received.
package com.weibo.sdk.android;

public class Oauth2AccessToken {
    public String accessToken;
    public String expiresIn;

    public Oauth2AccessToken(String token, String expiresIn) {
        this.accessToken = token;
        this.expiresIn = expiresIn;
    }
}
