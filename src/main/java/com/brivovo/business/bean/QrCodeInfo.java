/*
 * Holds a QR code's title and image link; imgDate is private and has no setter.
 */
package com.brivovo.business.bean;

public final class QrCodeInfo {
	public String title;
	public String imgUrl;
	private String imgDate;

	@Override
	public final String toString() {
		return "QRcodeBean [title=" + title + ", imgUrl=" + imgUrl
				+ ", imgDate=" + imgDate + "]";
	}
}
