/*
 * One callback per share attempt, carrying a text outcome rather than a status code.
 */
package com.brivovo.business.share;

/**
 * Receives the outcome of ShareManager.share: the server's msg, "response is null" or "error".
 */
public interface ShareListener {
    public void onResult(String msg);
}
