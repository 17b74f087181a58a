/*
 * Serializable friend request with private fields behind getters and setters. status is compared
 * against the two class constants, and statusDesc is a separate string that setStatus does not
 * touch.
 */
package com.brivovo.business.bean;

import java.io.Serializable;

/**
 * Serializable friend request; status defaults to 0, the same as STATUS_WAITING.
 */
public final class FriendRequest implements Serializable {

    /**
     * STATUS_WAITING is 0 and STATUS_ADDED is 1; compare status against these.
     */
    public static int STATUS_WAITING = 0;
    public static int STATUS_ADDED = 1;

    /**
     * equals is not overridden, so two requests with the same friendId are distinct objects to a
     * List or Set.
     */
    private int friendId;
    private String name;
    private String remark;
    private int status;
    private String statusDesc;

    public final int getFriendId() {
        return friendId;
    }

    public final void setFriendId(int friendId) {
        this.friendId = friendId;
    }

    public final void setName(String name) {
        this.name = name;
    }

    public final String getName() {
        return name;
    }

    /**
     * Any int is stored; values other than 0 and 1 match neither constant.
     */
    public final void setStatus(int status) {
        this.status = status;
    }

    public final void setRemark(String remark) {
        this.remark = remark;
    }

    public final String getRemark() {
        return remark;
    }

    public final void setStatusDesc(String statusDesc) {
        this.statusDesc = statusDesc;
    }

    public final int getStatus() {
        return status;
    }

    public final String getStatusDesc() {
        return statusDesc;
    }
}
