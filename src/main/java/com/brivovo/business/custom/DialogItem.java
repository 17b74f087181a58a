/*
 * Plain data for showCommonDialog: the texts, of which only message is required, and two optional
 * callbacks.
 */
package com.brivovo.business.custom;

public final class DialogItem {
	String title;
	public String message;
	public String sureText;
	public String cancelText;
	public DialogClickListener sureListener;
	public DialogClickListener cancelListener;
}
