/*
 * Holds three private count strings with no setter or getter here; toString is the only place they
 * are read.
 */
package com.brivovo.business.bean;

public final class GoodsNoticeCount {
	private String hotSalesNum;
	private String popularNum;
	private String evaluateNum;

	@Override
	public final String toString() {
		return "IndexGoodsNoticeNumBean [hotSalesNum=" + hotSalesNum
				+ ", popularNum=" + popularNum
				+ ", evaluateNum=" + evaluateNum + "]";
	}
}
