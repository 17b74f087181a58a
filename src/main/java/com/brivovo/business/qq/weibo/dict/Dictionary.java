/*
 * Looks up string values by key in one shared static table.
 */
package com.brivovo.business.qq.weibo.dict;

public final class Dictionary {
	private static DictionaryTable table = new DictionaryTable();

	public static String lookup(String key) {
		return (String) table.get(key);
	}
}
