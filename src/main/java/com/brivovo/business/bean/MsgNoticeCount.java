/*
 * Holds four message counts as public strings; toString prints them in a different order from the
 * fields and under other labels.
 */
package com.brivovo.business.bean;

public final class MsgNoticeCount {
	
	public String consultCount;
	public String suggestCount;
	public String discussCount;
	public String pushMsgCount;

	@Override
	public final String toString() {
		return "LeaveMsgNoticeNumBean [suggestNum=" + suggestCount
				+ ", pushMsgNum=" + pushMsgCount + ", discussNum=" + discussCount
				+ ", consultNum=" + consultCount + "]";
	}
}
