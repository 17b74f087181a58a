/*
 * parse must run before status, memo, result or the two flags are read; until then they keep their
 * defaults of null and false.
 */
package com.brivovo.business.payment;

/**
 * Reads the payment SDK's answer, e.g. resultStatus={9000};memo={...};result={...}: status becomes
 * a readable text, resultOk means status 9000, signOk means the result part carries a signature.
 */
final class PayResult {
	private final String raw;
	String status;
	String memo;
	String result;
	boolean resultOk = false;
	boolean signOk = false;
	private String statusCode;

	PayResult(String raw) {
		this.raw = raw;
	}

	final void parse() {
		statusCode = valueOf("resultStatus");
		memo = valueOf("memo");
		result = valueOf("result");
		resultOk = "9000".equals(statusCode);
		signOk = result != null && result.contains("sign=");
		status = statusText(statusCode);
	}

	/**
	 * Text for a result that did not come from parse(): the memo, else the raw answer.
	 */
	final String getResultText() {
		if (memo == null) {
			memo = valueOf("memo");
		}
		// An empty memo counts as absent, and a null raw answer becomes the text "null".
		return memo != null && memo.length() > 0 ? memo : String.valueOf(raw);
	}

	/**
	 * Finds the key followed by "={" and returns the text up to the next closing brace, or to the
	 * end if there is none. For "resultStatus={9000};memo={}" the key starts at 0, the value
	 * starts at 14 and ends at the brace at 18, giving "9000"; memo gives "".
	 */
	private String valueOf(String key) {
		if (raw == null) {
			return null;
		}
		int start = raw.indexOf(key + "={");
		if (start < 0) {
			return null;
		}
		start += key.length() + 2;
		int end = raw.indexOf("}", start);
		return end < 0 ? raw.substring(start) : raw.substring(start, end);
	}

	private static String statusText(String code) {
		if ("9000".equals(code))
			return "支付成功";
		if ("8000".equals(code))
			return "正在处理中";
		if ("4000".equals(code))
			return "订单支付失败";
		if ("6001".equals(code))
			return "用户中途取消支付";
		if ("6002".equals(code))
			return "网络连接出错";
		return "支付失败";
	}
}
