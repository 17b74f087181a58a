/*
 * Keeps stock counts for every combination of spec values in one in-memory SQLite database. The
 * first constructor creates it and stores it in a static field, so every later instance reads the
 * same table. setTypeNames must run first to build the table, then setStockRows fills it. Both
 * lookups sum stock_count over the rows that a caller-written where clause selects.
 */
package com.brivovo.business.region;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.util.List;

/**
 * Stock per spec combination, kept in one in-memory table shared by every instance: the adapter
 * builds its own indexer and queries the rows the activity stored. Columns are the type names
 * ("type0", "type1") and "stock_count"; where clauses are written like "type1=5 and type0=12".
 */
public final class AttributeIndexer {
	private static final String TABLE = "attribute_stock";
	private static SQLiteDatabase db;

	public AttributeIndexer(Context context) {
		// The class lock stops two threads that build indexers at once from each creating a
		// database; only the first database is ever kept.
		synchronized (AttributeIndexer.class) {
			if (db == null) {
				db = SQLiteDatabase.create(null);
			}
		}
	}

	/**
	 * Recreates the table with one integer column per type name.
	 */
	public final void setTypeNames(String[] typeNames) {
		// Dropping first discards the old columns and rows, so a new set of type names always
		// starts with an empty table.
		db.execSQL("DROP TABLE IF EXISTS " + TABLE);
		StringBuffer sql = new StringBuffer("CREATE TABLE " + TABLE + " (");
		for (int i = 0; i < typeNames.length; i++) {
			// Names are pasted into the SQL as given, so each must be a valid column identifier
			// such as type0.
			sql.append(typeNames[i] + " INTEGER, ");
		}
		sql.append("stock_count INTEGER)");
		db.execSQL(sql.toString());
	}

	public final void setStockRows(List rows) {
		// Removing every row first makes a second call replace the stock rather than add to it.
		db.delete(TABLE, null, null);
		for (int i = 0; i < rows.size(); i++) {
			db.insert(TABLE, null, (ContentValues) rows.get(i));
		}
	}

	/**
	 * Stock of the combination the where clause names; 0 when no row matches.
	 */
	public final int queryStock(String where) {
		return sumStock(where);
	}

	/**
	 * Total stock of the rows having one value, e.g. "type0=12"; above 0 means the value can be
	 * chosen.
	 */
	public final int stockOfValue(String where) {
		return sumStock(where);
	}

	private int sumStock(String where) {
		Cursor cursor = SqlUtils.queryWhere(db, TABLE, new String[] { "SUM(stock_count)" }, where);
		try {
			// For a full combination the sum is that one row's count; for instance, the test rows
			// give 3 for "type1=10 and type0=2".
			return cursor.moveToFirst() ? cursor.getInt(0) : 0;
		} finally {
			cursor.close();
		}
	}
}
