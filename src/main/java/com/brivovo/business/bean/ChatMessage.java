/*
 * Getter-and-setter holder for one chat line. The fields are private and every setter accepts any
 * value, including null content or a negative id.
 */
package com.brivovo.business.bean;

/**
 * One chat message with a friend, as MessageListResponse reads it (msgId, type, msgDate,
 * msgContent) or the chat screen builds it for a message just sent. messageId starts at -1, below
 * any stored id. type 0 is a message of the user's own; timestamp is in seconds and starts at 0,
 * and content stays null until set.
 */
public final class ChatMessage {

	private int messageId = -1;
	private long timestamp = 0L;
	private int type = 0;
	private String content = null;

	/**
	 * Mode constants for callers; no method in this class reads them.
	 */
	public static int MODE_SINGLE = 0;
	public static int MODE_MULTI = 1;

	public final int getMessageId() {
		return messageId;
	}

	public final void setMessageId(int id) {
		messageId = id;
	}

	/**
	 * Seconds, so multiply by 1000 for java.util.Date: 1400000000 becomes 1400000000000 ms.
	 */
	public final void setTimestamp(long time) {
		timestamp = time;
	}

	public final void setContent(String text) {
		content = text;
	}

	public final long getTimestamp() {
		return timestamp;
	}

	public final void setType(int messageType) {
		type = messageType;
	}

	public final int getType() {
		return type;
	}

	public final String getContent() {
		return content;
	}
}
