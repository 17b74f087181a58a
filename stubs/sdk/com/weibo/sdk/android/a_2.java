// Stand-in for the Sina Weibo Android SDK (outside SDK, sign-in not available here).
// An access token: a is the token, c the expiry ("expires_in") as received.
package com.weibo.sdk.android;

public class a_2 {
    public String a;
    public String c;

    public a_2(String token, String expiresIn) {
        this.a = token;
        this.c = expiresIn;
    }
}
