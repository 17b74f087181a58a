package com.brivovo.business.bean;

/**
 * Goods record held in public fields; sortOrder starts at 0.
 */
public final class Goods {
	public int goodsId;
	public String goodsName;
	public String goodsDesc;
	public String goodsPic;
	public String goodsSpec;
	public String goodsUnit;
	public int stock;
	public int status;
	public long createTime;
	public int sortOrder = 0;
}
