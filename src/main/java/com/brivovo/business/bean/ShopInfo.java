package com.brivovo.business.bean;

import java.util.ArrayList;

/**
 * status starts at 1; times are longs and pictures is a raw list.
 */
public final class ShopInfo {
	public String shopId;
    public String shopName;
    public String logo;
    public ArrayList pictures;
    public String description;
    public long startTime;
    public long endTime;
    public int status = 1;
}
