package com.brivovo.business.bean;

import android.text.TextUtils;

import java.io.Serializable;

/**
 * Serializable payment record; amount is a double and the other fields are strings.
 */
public final class Payment implements Serializable {
	
	/**
	 * Type codes are the strings "2" and "3", so compare them with equals.
	 */
	public static String TYPE_TWO = "2";
	public static String TYPE_THREE = "3";

    private String orderNo;
    private String transactionId;
    private double amount;
    private String payUrl;

    public final String getOrderNo() {
        return orderNo;
    }

    public final void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }

    public final String getTransactionId() {
        return transactionId;
    }

    public final void setTransactionId(String id) {
        transactionId = id;
    }

    public final double getAmount() {
        return amount;
    }

    public final void setAmount(double amount) {
        this.amount = amount;
    }

    public final String getPayUrl() {
        return payUrl;
    }

    public final void setPayUrl(String payUrl) {
        this.payUrl = payUrl;
    }

    /**
     * True only when payUrl is neither null nor empty.
     */
    public final boolean hasPayUrl() {
        return !TextUtils.isEmpty(payUrl);
    }
}
