/*
 * Holds one order's details as public fields and maps its int status and pay-type codes to Chinese
 * display names. Status codes run from 1 to 8 and pay types from 1 to 4; the static helpers work
 * on those codes alone and need no instance.
 */
package com.brivovo.business.bean;

public final class OrderDetail {
	public String orderNo;
	public int orderStatus;
	public String createTime;
	public String deliveryNo;
	public String payTime;
	public String price;
	public String goodsTotalPrice;
	public String deliveryPrice;
	public String sendAddress;
	public String consumeTypeDesc;
	public String remark;
	public String receiverPhone;
	public String contactName;
	public int payType;
	public int goodsCount;
	public int allowRefund;
	public String consumeType;
	public String[] imageUrls;
	public String logisticsInfo;
	/**
	 * isTuan and expressCompany are the only fields given start values; the rest start at null or
	 * 0.
	 */
	public boolean isTuan = false; 
	public String expressCompany = "";
	public String ownDeliveryAddr;

	public static final int ORDER_STATUS_PAY = 1;
	public static final int ORDER_STATUS_SEND = 2;
	public static final int ORDER_STATUS_RECEIVE = 3;
	public static final int ORDER_STATUS_COMMENT = 4;
	public static final int ORDER_STATUS_COMPLETED = 5;
	public static final int ORDER_STATUS_REFUND = 6;
	public static final int ORDER_STATUS_REFUNDED = 7;
	public static final int ORDER_STATUS_CANCELED = 8;

	public static final int ORDER_PAY_TYPE_ALIPAY_CLIENT = 1;
	public static final int ORDER_PAY_TYPE_ALIPAY_WEB = 2;
	public static final int ORDER_PAY_TYPE_CASH_PICKUP = 3;
	public static final int ORDER_PAY_TYPE_CASH_DELIVERY = 4;

	/**
	 * -1 maps to the label for all orders; any code other than -1 or 1 to 8 gives an empty string.
	 */
	public static String getOrderStatusName(int orderStatus) {
		String ret = "";
		if (orderStatus == -1)
			ret = "全部";
		else if (orderStatus == ORDER_STATUS_PAY)
			ret = "待付款";
		else if (orderStatus == ORDER_STATUS_SEND)
			ret = "待发货";
		else if (orderStatus == ORDER_STATUS_RECEIVE)
			ret = "待收货";
		else if (orderStatus == ORDER_STATUS_COMMENT)
			ret = "待评价";
		else if (orderStatus == ORDER_STATUS_COMPLETED)
			ret = "已完成";
		else if (orderStatus == ORDER_STATUS_REFUND)
			ret = "退货中";
		else if (orderStatus == ORDER_STATUS_REFUNDED)
			ret = "已退货";
		else if (orderStatus == ORDER_STATUS_CANCELED)
			ret = "已取消";
		return ret;
	}

	public static String getPayTypeName(int payType) {
		// The default is the pay-at-store label, so an unknown code such as 0 or 9 reads the same
		// as code 3.
		String ret = "到店支付";
		if (payType == ORDER_PAY_TYPE_ALIPAY_CLIENT)
			ret = "支付宝客户端支付";
		else if (payType == ORDER_PAY_TYPE_ALIPAY_WEB)
			ret = "支付宝网页支付";
		else if (payType == ORDER_PAY_TYPE_CASH_PICKUP)
			ret = "到店支付";
		else if (payType == ORDER_PAY_TYPE_CASH_DELIVERY)
			ret = "货到付款";
		return ret;
	}

	/**
	 * Only the first character is checked, so "1" and "12" both count as online; a null argument
	 * throws NullPointerException.
	 */
	public static boolean isOnlinePay(String payType) {
		return payType.startsWith("1");
	}
}
