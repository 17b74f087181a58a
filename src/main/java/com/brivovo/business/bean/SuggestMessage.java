/*
 * The dates are seconds, so multiply by 1000 for java.util.Date: 60 becomes 60000.
 */
package com.brivovo.business.bean;

/**
 * One suggestion or reply in the leave-message list: type 0 is a suggestion, 1 a reply. The
 * dates are longs in seconds starting at 0; type is an int starting at 0.
 */
public final class SuggestMessage {
	
	private String tag = null;
	public long suggestDate = 0;
	public long replyDate = 0;
	public int type = 0;
	public String suggestContent = null;
	public String replyContent = null;	
}
