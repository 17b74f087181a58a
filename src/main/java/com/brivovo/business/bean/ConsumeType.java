/*
 * Serializable delivery option with private fields behind plain getters and setters.
 * hasOwnDeliveryAddr is its only derived check.
 */
package com.brivovo.business.bean;

import android.text.TextUtils;

import java.io.Serializable;

/**
 * Serializable consume type (delivery option); price is a double and the other fields are strings.
 */
public final class ConsumeType implements Serializable {
	
	/**
	 * Type codes are the strings "2" and "3", so compare them with equals.
	 */
	public static String TYPE_TWO = "2";
	public static String TYPE_THREE = "3";

    private String id;
    private String name;
    /**
     * Held as a double, so format it before display: 5.0 prints as "5.0".
     */
    private double price;
    private String ownDeliveryAddr;

    public final String getId() {
        return id;
    }

    public final void setId(String id) {
        this.id = id;
    }

    public final String getName() {
        return name;
    }

    public final void setName(String name) {
        this.name = name;
    }

    public final double getPrice() {
        return price;
    }

    public final void setPrice(double price) {
        this.price = price;
    }

    public final String getOwnDeliveryAddr() {
        return ownDeliveryAddr;
    }

    public final void setOwnDeliveryAddr(String ownDeliveryAddr) {
        this.ownDeliveryAddr = ownDeliveryAddr;
    }

    /**
     * True only when ownDeliveryAddr is neither null nor empty.
     */
    public final boolean hasOwnDeliveryAddr() {
        // A value of only spaces counts as present: " " makes this return true.
        return !TextUtils.isEmpty(ownDeliveryAddr);
    }
}
