package com.brivovo.business.bean;

import java.util.ArrayList;

/**
 * sortOrder starts at 0; itemStatus only changes through refreshItemStatus or a direct write.
 */
public final class ListGroup {

	public int groupId;
	public String picUrl;
	public String name;
	public ArrayList items;
	public int itemStatus;
	public int sortOrder = 0;

	// 条目列表非空时为1，否则为0
	public final int refreshItemStatus() {
		// A null list and an empty list both give 0, and the result is also stored in itemStatus.
		if (items == null) {
			itemStatus = 0;
		} else if (items.size() == 0) {
			itemStatus = 0;
		} else {
			itemStatus = 1;
		}
		return itemStatus;
	}
}
