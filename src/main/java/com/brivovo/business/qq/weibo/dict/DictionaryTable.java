/*
 * As a Hashtable, its methods are synchronized, and null keys or values throw.
 */
package com.brivovo.business.qq.weibo.dict;

import java.util.Hashtable;

/**
 * The key to text table behind Dictionary.lookup.
 */
public final class DictionaryTable extends Hashtable<String, String> {
	public DictionaryTable() {
		super();
	}
}
