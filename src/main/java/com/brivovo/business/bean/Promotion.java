/*
 * A new object already has status 1, not 0, so an unset status and a sent 1 look the same.
 */
package com.brivovo.business.bean;

import java.util.ArrayList;

/**
 * status starts at 1; times are longs and products is a raw list.
 */
public final class Promotion {
	public String promotionId;
    public String picUrl;
    public String title;
    public ArrayList products;
    public String description;
    public long startTime;
    public long endTime;
    public int status = 1;
}
