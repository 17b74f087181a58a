/*
 * Question-and-answer holder with public fields. Until they are set, the answer fields are null
 * and answerDate is 0.
 */
package com.brivovo.business.bean;

/**
 * One product consult (question and the shop's answer), as ConsultListParser reads it. The dates
 * are in seconds.
 */
public final class Consult {
	public String consultId;
	public String productId;
	public String productName;
	public String productImageUrl;
	public String question;
	public long questionDate;
	public String questionName;
	public String answerContent;
	public long answerDate;
	public String answerName;
}
