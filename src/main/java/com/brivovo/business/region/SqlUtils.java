/*
 * Thin wrappers over SQLiteDatabase that bind no arguments and set no grouping or ordering, so a
 * where string must be a complete literal clause.
 */
package com.brivovo.business.region;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

/**
 * query and update helpers
 */

public final class SqlUtils {
	/**
	 * Passing null columns returns every column of every row.
	 */
	public static Cursor query(SQLiteDatabase db, String tableName,String[] columns){
		return db.query(tableName, columns, null, null, null, null, null);
	}
	public static Cursor queryWhere(SQLiteDatabase db, String tableName,String[] columns,String where){
		return db.query(tableName, columns, where, null,null, null, null);
	}
	/**
	 * Returns the number of rows changed.
	 */
	public static int update(SQLiteDatabase db, String tableName,ContentValues values, String where){
		return db.update(tableName, values, where, null);
	}
}
