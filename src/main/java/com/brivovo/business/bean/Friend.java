/*
 * Holder whose public fields are also exposed through read-only getters. Direct writes are
 * allowed, so the getters simply return the current field values.
 */
package com.brivovo.business.bean;

/**
 * A friend or a search hit: FriendsParser and FriendListParser fill the fields, the friend
 * screens read them through the getters.
 */
public final class Friend {
	public int friendId;
	public String friendName;
	public boolean isFriend;

	public final int getId() {
		return friendId;
	}

	public final String getName() {
		return friendName;
	}

	public final boolean isFriend() {
		return isFriend;
	}
}
