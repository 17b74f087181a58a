/*
 * Holder for one evaluation and its reply. reply is null and replyTime 0 until they are set.
 */
package com.brivovo.business.bean;

/**
 * A product evaluation; replyTime and the times are longs and score is a double.
 */
public final class Evaluation {
	
	public String id;
	public String picUrl;
	public String productId;
	public String commentName;
	public double score;
	public String productName;
	public long replyTime;
	public String reply;
	public long commentTime;
	public long buyTime;
	public String content;
}
