/*
 * Keeps the app's local data in one SQLite database: the current user's profile and counters, the
 * two-level product category tree, ads, welcome pages and the shopping cart. The table layout
 * comes from string-array resources. onCreate runs the create statements, and onUpgrade drops the
 * listed tables and then runs them again. Each public method opens the database, does its work,
 * and closes the cursor and database before returning, so no connection is held between calls. The
 * user methods read from and write to the shared AppUtils.currentUser object.
 */
package com.brivovo.business.region;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.brivovo.business.bean.AdItem;
import com.brivovo.business.bean.CartItem;
import com.brivovo.business.bean.CartKey;
import com.brivovo.business.bean.ListGroup;
import com.brivovo.business.bean.WelcomePage;
import com.brivovo.business.bean.OrderCount;
import com.brivovo.business.bean.SubCategory;
import com.brivovo.business.bean.User;
import com.brivovo.business.custom.AppConfig;
import com.brivovo.business.custom.AppUtils;
import com.brivovo.business.custom.Logger;
import com.brivovo.gongyifang.R;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * local database helper
 */
public final class AppDatabaseHelper extends SQLiteOpenHelper {

	/** counts calls of getWritableDatabase */
	private static int openCount = 0;
	/**
	 * Kept only so onCreate and onUpgrade can read the SQL string arrays from resources.
	 */
	private Context context;

	/**
	 * The file name and version 1 are fixed here; onUpgrade runs only when this version number is
	 * raised above the one stored in an existing database file.
	 */
	public AppDatabaseHelper(Context context) {
		/**
		 * public DatabaseHelper (Context context, String name,
		 * SQLiteDatabase.CursorFactory factory, int version) 构造方法
		 * context:上下文 name:数据库的名字，因创建的数据库，将会被保存为一个文件
		 * factory:游标工厂（它会创建一个游标，通常直接用空就可以了，默认） version:指定数据库的版本，是数值类型。
		 */
		super(context, "keshangtong2.db", null, 1);
		this.context = context;
	}

	/**
	 * create the tables when the database is first created
	 */
	@Override
	public void onCreate(SQLiteDatabase db) {
		createTables(db);
	}

	/**
	 * Stored rows are not migrated: every table named in delete_table_names is dropped, then all
	 * create statements run again.
	 */
	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		// delete old tables
		String[] tables = context.getResources().getStringArray(
				R.array.delete_table_names);
		for (int i = 0; i < tables.length; i++) {
			// "if exists" lets the array list tables that an older database file never had,
			// without throwing.
			db.execSQL("drop table if exists " + tables[i]);
		}
		createTables(db);
	}

	private void createTables(SQLiteDatabase db) {
		// Statements run one by one in array order, and any failing statement throws out of
		// onCreate or onUpgrade.
		String[] sqls = context.getResources().getStringArray(
				R.array.create_table_sqls);
		for (int i = 0; i < sqls.length; i++) {
			db.execSQL(sqls[i]);
		}
	}

	/**
	 * open database, logging the number of opens
	 * 
	 * @return SQLiteDatabase
	 */
	@Override
	public SQLiteDatabase getWritableDatabase() {
		// The post-increment logs the value before counting this call, so the first open logs 0.
		// The counter is static, so it is shared by every helper instance and only ever grows.
		Logger.logVerbose("DatabaseHelper", "db is open,count:" + openCount++);
		return super.getWritableDatabase();
	}

	/**
	 * Replaces the row for currentUser.userId by deleting and then inserting it, so this method
	 * leaves at most one row per user id.
	 */
	public void saveUserInfo() {
		SQLiteDatabase db = getWritableDatabase();
		User user = AppUtils.currentUser;
		String where = "user_id=?";
		db.delete("user_info", where, new String[] { String.valueOf(user.userId) });
		ContentValues values = new ContentValues();
		values.put("user_id", user.userId);
		values.put("user_email", user.userEmail);
		values.put("user_password", user.userPassword);
		values.put("integral", user.integral);
		values.put("phone_number", user.phoneNumber);
		// The boolean is stored as 1 or 0, and loadUserInfo turns it back by comparing with 1.
		values.put("is_bindwoo", user.bindWoo ? 1 : 0);
		values.put("woo_username", user.wooUserName);
		values.put("woo_password", user.wooPassword);
		values.put("woo_integral", user.wooIntegral);
		values.put("nickname", user.userNickName);
		db.insert("user_info", null, values);
		closeQuietly(null, db);
	}

	/**
	 * Copies columns by position (1 to 10) into currentUser, so these indexes must follow the
	 * column order in create_table_sqls; column 0 is not read. If no row matches, currentUser is
	 * left unchanged; if several match, the last one wins.
	 */
	public void loadUserInfo(String userId) {
		SQLiteDatabase db = getWritableDatabase();
		Cursor c = db.query("user_info", null, "user_id=?",
				new String[] { String.valueOf(userId) }, null, null, null);
		while (c.moveToNext()) {
			// The column is read as an int and turned back into text with + "".
			AppUtils.currentUser.userId = c.getInt(1) + "";
			AppUtils.currentUser.userEmail = c.getString(2);
			AppUtils.currentUser.userPassword = c.getString(3);
			AppUtils.currentUser.integral = c.getInt(4);
			AppUtils.currentUser.phoneNumber = c.getString(5);
			AppUtils.currentUser.bindWoo = c.getInt(6) == 1 ? true : false;
			AppUtils.currentUser.wooUserName = c.getString(7);
			AppUtils.currentUser.wooPassword = c.getString(8);
			AppUtils.currentUser.wooIntegral = c.getInt(9);
			AppUtils.currentUser.userNickName = c.getString(10);
		}
		closeQuietly(c, db);
	}

	/**
	 * When no row exists yet, this call only inserts a row holding user_id and does not apply set.
	 * The changes in set take effect from the next call onward.
	 */
	public void updateUserExtraInfo(String userid, String set) {
		Logger.logVerbose("DatabaseHelper", "更新用户扩展表,userid:" + userid );

		String where = "user_id=?";

		String sql;
		// if don't have record,insert or update
		if (!hasRecord("user_extra_info", where, new String[] { String.valueOf(userid) })) {
			Logger.logVerbose("DatabaseHelper", "userExtraInfo不存在，添加一条新数据");

			SQLiteDatabase db = getWritableDatabase();
			ContentValues values = new ContentValues();
			values.put("user_id", userid);
			db.insert("user_extra_info", null, values);
			closeQuietly(null, db);
		} else {
			Logger.logVerbose("DatabaseHelper","userExtraInfo已存在，更新数据,set:" + set);

			SQLiteDatabase db = getWritableDatabase();
			// set is inserted into the SQL as written. For example, set "a=1" gives "update
			// user_extra_info set a=1 where user_id=?", and userid is bound to the placeholder.
			sql = "update user_extra_info set " + set + " where "
					+ where;
			db.execSQL(sql, new Object[] { userid });
			closeQuietly(null, db);
		}
	}

	/**
	 * Reads only the first matching row, by column position; columns 5 to 7 are skipped. When no
	 * row matches, the fresh OrderCount is returned with its default values.
	 */
	public OrderCount getUserExtraInfo(String userid) {
		OrderCount orderCount = new OrderCount();
		SQLiteDatabase db = getWritableDatabase();
		Cursor c = db.query("user_extra_info", null, "user_id=?",
				new String[] { String.valueOf(userid) }, null, null, null);
		if (c.moveToNext()) {
			orderCount.currentIntegral = c.getInt(2);
			orderCount.strategyCount = c.getInt(3);
			orderCount.footprintCount = c.getInt(4);
			orderCount.waitPay = c.getInt(8);
			orderCount.waitSend = c.getInt(9);
			orderCount.waitReceive = c.getInt(10);
			orderCount.waitComment = c.getInt(11);
			orderCount.giftCount = c.getInt(12);
			orderCount.orderCount = c.getInt(13);
			orderCount.vipCardLevel = c.getString(14);
		}
		closeQuietly(c, db);
		return orderCount;
	}

	/** Deletes the current user's rows from user_extra_info. */
	public void clearUserExtraInfo() {
		SQLiteDatabase db = getWritableDatabase();
		// Matches on currentUser.userId, so it clears the user that is logged in, not a user
		// passed in.
		db.delete("user_extra_info", "user_id=?", new String[] { AppUtils.currentUser.userId });
		closeQuietly(null, db);
	}

	/**
	 * request database have this record
	 */
	public boolean hasRecord(String tableName, String where) {
		// No arguments are bound, so where must be a complete clause with no ? placeholders; a
		// null where matches any row.
		return hasRecord(tableName, where, null);
	}

	private boolean hasRecord(String tableName, String where, String[] whereArgs) {
		boolean hasRecord = false;
		SQLiteDatabase db = getWritableDatabase();
		// Only _id is selected, so the table must have an _id column. A count above zero means at
		// least one row matched.
		Cursor c = db.query(tableName, new String[] { "_id" }, where,
				whereArgs, null, null, null);
		if (c != null) {
			if (c.getCount() > 0) {
				hasRecord = true;
			}
		}
		closeQuietly(c, db);
		return hasRecord;
	}

	/**
	 * get cart count
	 * 
	 * @return number of rows in the cart
	 */
	public int getCartCount() {
		int count = 0;
		SQLiteDatabase db = getWritableDatabase();

		// Counts rows, not quantities: the same product stored with two different properties
		// counts as 2.
		Cursor c = SqlUtils.query(db, "shopcart", null);
		if (c != null) {
			count = c.getCount();
		}
		closeQuietly(c, db);
		return count;
	}

	/**
	 * judger has one_class
	 * 
	 * @return true if a first class with a non-zero id is stored
	 */
	public boolean hasFirstClasses() {
		// The result is true once any row has a non-zero first_class_id. If an error occurs, it is
		// printed and the value found so far is returned.
		SQLiteDatabase db = getReadableDatabase();
		Cursor c = db.query("product_first_class", null, null, null, null,
				null, null, null);
		boolean hasFirstClass = false;
		try {
			c.moveToFirst();
			while (!c.isAfterLast()) {
				if (c.getInt(c.getColumnIndex("first_class_id")) != 0)
					hasFirstClass = true;
				c.moveToNext();
			}
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if (c != null)
				c.close();
			if (db != null)
				db.close();
		}
		return hasFirstClass;
	}

	/**
	 * Both category tables are replaced only when result is non-empty; an empty list keeps the
	 * stored categories. Each group is inserted in its own try block, so a failure skips that
	 * group's children but the loop goes on to the next group.
	 */
	public void saveProductClasses(ArrayList<ListGroup> result) {
		SQLiteDatabase db = getWritableDatabase();
		final int firstItemCount = result.size();

		if (firstItemCount > 0) {
			db.delete("product_first_class", null, null);
			db.delete("product_second_class", null, null);
			for (int i = 0; i < firstItemCount; ++i) {
				int firstClassId = result.get(i).groupId;
				// The value refreshItemStatus returns is stored as has_child, and getFirstClasses
				// reads it back into itemStatus.
				int hasChild = result.get(i).refreshItemStatus();
				String firstClassTitle = result.get(i).name;
				// 分类图标地址
				String picUrl = result.get(i).picUrl;
				int sortOrder = result.get(i).sortOrder;
				try {
					db.execSQL(
							"insert into product_first_class(first_class_id,has_child,title,pic_url,order_by) values(?,?,?,?,?)",
							new Object[] { firstClassId, hasChild, firstClassTitle,
									picUrl, sortOrder });
					// 判断二级分类的情况
					if (result.get(i).items != null) {
						int secondItemCount = result.get(i).items.size();
						for (int j = 0; j < secondItemCount; j++) {
							// Children are cast to SubCategory; a ClassCastException is caught by
							// the outer catch, which skips the rest of that group's children.
							int secondClassId = ((SubCategory) result.get(i).items.get(j)).categoryId;
							String secondClassTitle = ((SubCategory) result.get(i).items.get(j)).name;
							int secondClassSequence = ((SubCategory) result.get(i).items.get(j)).sortOrder;
							try {
								// Second-level rows always get a null pic_url, and a failed child
								// insert is printed and skipped without stopping its siblings.
								db.execSQL(
										"insert into product_second_class(first_class_id,second_class_id,title,pic_url,order_by) values(?,?,?,?,?)",
										new Object[] { firstClassId,
												secondClassId,
												secondClassTitle, null,
												secondClassSequence });
							} catch (Exception e) {
								e.printStackTrace();
							}
						}
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
			if (db != null)
				db.close();
		}
	}

	// 获取商品分类列表的二级
	private ArrayList<SubCategory> getSecondClasses(int firstClassId) {
		// Only categoryId and name are read back; parentId comes from the argument, not from the
		// row, and sortOrder is not restored.
		SQLiteDatabase db = getReadableDatabase();
		String firstClassIdText = firstClassId + "";
		String[] selectionArgs = { firstClassIdText };
		ArrayList<SubCategory> result = new ArrayList<SubCategory>();
		Cursor c = db.query("product_second_class", null, "first_class_id = ?",
				selectionArgs, null, null, null);
		c.moveToFirst();
		while (!c.isAfterLast()) {
			SubCategory secondClass = new SubCategory();
			secondClass.parentId = firstClassId;
			secondClass.categoryId = c.getInt(c.getColumnIndex("second_class_id"));
			// 获取别的值
			secondClass.name = c.getString(c.getColumnIndex("title"));
			result.add(secondClass);
			c.moveToNext();
		}
		c.close();
		this.close();
		return result;
	}

	// 获取商品分类列表
	public ArrayList<ListGroup> getFirstClasses() {
		SQLiteDatabase db = getReadableDatabase();
		ArrayList<ListGroup> result = new ArrayList<ListGroup>();
		// Groups come back with the highest order_by first, and each group's children are loaded
		// by a separate getSecondClasses query.
		Cursor c = db.query("product_first_class", null, null, null, null, null, "order_by DESC");
		c.moveToFirst();
		while (!c.isAfterLast()) {
			ListGroup firstClass = new ListGroup();
			firstClass.groupId = c.getInt(c.getColumnIndex("first_class_id"));
			firstClass.itemStatus = c.getInt(c.getColumnIndex("has_child"));
			firstClass.picUrl = c.getString(c.getColumnIndex("pic_url"));
			firstClass.name = c.getString(c.getColumnIndex("title"));
			firstClass.items = getSecondClasses(firstClass.groupId);
			result.add(firstClass);
			c.moveToNext();
		}
		c.close();
		this.close();
		return result;
	}

	// 判断时候有广告信息
	public boolean hasProductAds() {
		// The result is true once any ad row has a non-zero ad_id; errors are printed and leave
		// the value found so far.
		SQLiteDatabase db = getReadableDatabase();
		Cursor c = db.query("product_ads", null, null, null, null, null, null);
		boolean hasProductAd = false;
		try {
			c.moveToFirst();
			while (!c.isAfterLast()) {
				if (c.getInt(c.getColumnIndex("ad_id")) != 0)
					hasProductAd = true;
				c.moveToNext();
			}
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if (c != null)
				c.close();
			if (db != null)
				db.close();
		}
		return hasProductAd;
	}

	public void saveProductAds(ArrayList<AdItem> result) {
		int adSize = result.size();
		// As with categories, the table is cleared and refilled only for a non-empty list. Each
		// insert has its own try block, so one failing ad does not stop the rest.
		if (adSize > 0) {
			SQLiteDatabase db = getWritableDatabase();
			db.delete("product_ads", null, null);
			for (int i = 0; i < adSize; ++i) {
				int adId = result.get(i).advertisingId;
				String adTitle = result.get(i).title;
				String adPicUrl = result.get(i).img;
				String adTarget = result.get(i).linkInfo;
				int adType = result.get(i).type;
				Logger.printString("添加新的内容~~~~~~~~~~~~~~~~~~~~" + adId);
				try {
					db.execSQL(
							"insert into product_ads(ad_id,title,pic_url,ad_url,ad_type) values(?,?,?,?,?)",
							new Object[] { adId, adTitle, adPicUrl, adTarget,
									adType });
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
			if (db != null)
				db.close();
		}
	}

	public ArrayList<AdItem> getProductAds() {
		SQLiteDatabase db = getReadableDatabase();
		ArrayList<AdItem> result = new ArrayList<AdItem>();
		// No ORDER BY is given, so ads come back in the order SQLite returns them.
		Cursor c = db.query("product_ads", null, null, null, null, null, null,
				null);
		c.moveToFirst();
		while (!c.isAfterLast()) {
			AdItem ad = new AdItem();
			ad.advertisingId = c.getInt(c.getColumnIndex("ad_id"));
			ad.title = c.getString(c.getColumnIndex("title"));
			ad.img = c.getString(c.getColumnIndex("pic_url"));
			ad.linkInfo = c.getString(c.getColumnIndex("ad_url"));
			ad.type = c.getInt(c.getColumnIndex("ad_type"));
			result.add(ad);
			c.moveToNext();
		}
		c.close();
		this.close();
		return result;
	}

	// ------------------- 欢迎页/引导页 --------------
	// 判断是否有教程页面
	public boolean hasWelcomePages() {

		SQLiteDatabase db = getReadableDatabase();
		// Rows with welcome_id 1 are left out, so a table holding only that row reports no welcome
		// pages.
		Cursor c = db.query("welcome_page", null, "welcome_id > ?",
				new String[] { "1" }, null, null, null);
		boolean hasWelcomePage = false;
		try {
			c.moveToFirst();
			while (!c.isAfterLast()) {
				if (c.getInt(c.getColumnIndex("welcome_id")) != 0)
					hasWelcomePage = true;
				c.moveToNext();
			}
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if (c != null)
				c.close();
			if (db != null)
				db.close();
		}
		return hasWelcomePage;
	}

	public ArrayList<WelcomePage> getWelcomePages() {
		SQLiteDatabase db = getReadableDatabase();
		ArrayList<WelcomePage> result = new ArrayList<WelcomePage>();
		Cursor c = db.query("welcome_page", null, null, null, null, null, null);
		c.moveToFirst();
		while (!c.isAfterLast()) {
			String num = c.getString(c.getColumnIndex("welcome_id"));
			// The row whose id text is exactly "1" is skipped here, but getFirstWelcomePicUrl
			// still considers it.
			if (!num.equals("1")) {
				WelcomePage page = new WelcomePage();
				page.welcomeId = c.getString(c
						.getColumnIndex("welcome_id"));
				page.image = c.getString(c.getColumnIndex("pic_url"));
				result.add(page);
			}
			c.moveToNext();
		}
		c.close();
		this.close();
		return result;
	}

	// 保存引导页内容
	public void saveWelcomePages(ArrayList<WelcomePage> result) {
		int pageCount = result.size();
		// The table is cleared first, then each page image is cached locally before its row is
		// inserted. A null or empty image ends the loop, so later pages are not saved. A stream
		// that fails to open skips only that page, and an image already in the cache is not
		// downloaded again.
		if (pageCount > 0) {
			SQLiteDatabase db = getWritableDatabase();
			db.delete("welcome_page", null, null);
			for (int i = 0; i < pageCount; ++i) {
				String welcomeId = result.get(i).welcomeId;
				// The stored pic_url is the full address, for example baseUrl plus "a.png", and
				// the same string is the key for the cache path.
				String imageUrl = AppConfig.baseUrl + result.get(i).image;
				if (result.get(i).image == null)
					break;
				try {
					if ("".equals(result.get(i).image))
						break;
					String cachePath = null;

					cachePath = ImageLoader.getCachePath(imageUrl);

					if (!FileUtils.fileExists(cachePath)) {
						InputStream input = AppUtils.openStream(imageUrl);
						if (input == null)
							continue;
						FileUtils.writeStreamToFile(cachePath, input);
					}
					try {
						db.execSQL(
								"insert into welcome_page(welcome_id,pic_url) values(?,?)",
								new Object[] { welcomeId, imageUrl });
						continue;
					} catch (Exception insertError) {
						insertError.printStackTrace();
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
			if (db != null)
				db.close();
		}
	}

	public String getFirstWelcomePicUrl() {
		String result = null;
		SQLiteDatabase db = null;
		Cursor c = null;
		try {
			db = getReadableDatabase();
			// Returns the pic_url of the first row in table order, with no filter on welcome_id.
			// It returns null when the table is empty or the query fails.
			c = SqlUtils.query(db, "welcome_page", new String[] { "pic_url" });
			if (c.moveToNext()) {
				result = c.getString(0);
			}
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if (c != null) {
				c.close();
			}
			if (db != null && db.isOpen()) {
				db.close();
			}
		}
		return result;
	}

	// ---------------- 商品的购物车相关的 ---------------------------
	public List<CartKey> getCartKeys() {
		List<CartKey> list = new ArrayList<CartKey>();
		SQLiteDatabase db = getWritableDatabase();
		// Returns one key per cart row; a product stored with two properties gives two keys with
		// the same productId.
		Cursor c = SqlUtils.query(db, "shopcart", new String[] { "product_id",
				"property" });
		while (c.moveToNext()) {
			CartKey key = new CartKey();
			key.productId = c.getInt(0);
			key.property = c.getString(1);
			list.add(key);
		}
		closeQuietly(c, db);
		return list;
	}

	public List getCartItems() {
		List<CartItem> list = new ArrayList<CartItem>();
		SQLiteDatabase db = getWritableDatabase();
		// Reads columns by position 1 to 8 from select *, so these indexes depend on the shopcart
		// column order.
		Cursor c = db.rawQuery("select " + "*" + " from " + "shopcart", null);
		while (c.moveToNext()) {
			CartItem store = new CartItem();
			store.setDishId(c.getInt(1));
			store.setDishName(c.getString(2));
			store.setUnitPrice(c.getFloat(3));
			store.setPicUrl(c.getString(4));
			store.setProperty(c.getString(5));
			store.setChecked(c.getInt(6) == 1);
			store.setCount(c.getInt(7));
			store.setStock(c.getInt(8));
			// The count is capped at stock only in the returned item and is not written back. For
			// example, count 5 and stock 3 returns 3 while the row still holds 5.
			if (store.getCount() > store.getStock()) {
				store.setCount(store.getStock());
			}

			list.add(store);
		}
		closeQuietly(c, db);
		return list;
	}

	/**
	 * Deletes any row with the same product id and property, then inserts a fresh one, so the pair
	 * stays unique. is_online is always written as 1, and the checked column is not written here.
	 */
	public void replaceCartItem(CartItem item) {
		int productId = item.getDishId();
		String property = item.getProperty();
		SQLiteDatabase db = getWritableDatabase();
		// The product id is placed into the clause as a number, while the property is bound as an
		// argument; String.valueOf turns a null property into the text "null".
		String where = "product_id=" + productId + " and " + "property=?";
		db.delete("shopcart", where, new String[] { String.valueOf(property) });
		ContentValues cv = new ContentValues();
		cv.put("product_id", item.getDishId());
		cv.put("title", item.getDishName());
		cv.put("price", item.getUnitPrice());
		cv.put("pic_url", item.getPicUrl());
		cv.put("property", item.getProperty());
		cv.put("count", item.getCount());

		cv.put("is_online", 1);
		cv.put("stock", item.getStock());
		db.insert("shopcart", null, cv);
		closeQuietly(null, db);
	}

	/**
	 * Only the count column changes, and items with no matching row are ignored, because update
	 * does not insert.
	 */
	public void updateCartCounts(List<CartItem> list) {
		SQLiteDatabase db = getWritableDatabase();
		for (int i = 0; i < list.size(); ++i) {
			// Matches on product_id and property, so each property variant keeps its own count.
			String where = "product_id=? and property=?";
			ContentValues cv = new ContentValues();
			cv.put("count", list.get(i).getCount());

			db.update("shopcart", cv, where, new String[] { String.valueOf(list.get(i).getDishId()), String.valueOf(list.get(i).getProperty()) });
		}
		closeQuietly(null, db);
	}

	public void updateCartItems(List<CartItem> list) {
		SQLiteDatabase db = getWritableDatabase();
		// One connection serves the whole list, and it is closed once after the loop.
		for (int i = 0; i < list.size(); ++i) {
			CartItem cartItem = list.get(i);
			int productId = cartItem.getDishId();
			String property = cartItem.getProperty();
			String where = "product_id=" + productId + " and " + "property=?";
			// Shelf status 1 or 2 removes the row; 3 refreshes title, price, pic_url and stock but
			// keeps the stored count; any other value leaves the row as it is.
			if (cartItem.getShelfStatus() == 1 || cartItem.getShelfStatus() == 2) {
				// 商品下架了或者删除了，要删掉
				Logger.logVerbose("DatabaseHelper","商品下架了或删除了,productid=" + productId);
				db.delete("shopcart", where, new String[] { String.valueOf(property) });
			} else if (cartItem.getShelfStatus() == 3) {
				// 商品恢复正常的上架状态
				Logger.logVerbose("DatabaseHelper","商品处于正常的上架状态，更新数据,productid=" + productId);
				ContentValues cv = new ContentValues();
				cv.put("title", cartItem.getDishName());
				cv.put("price", cartItem.getUnitPrice());
				cv.put("pic_url", cartItem.getPicUrl());
				cv.put("stock", cartItem.getStock());
				db.update("shopcart", cv, where, new String[] { String.valueOf(property) });
			}
		}
		closeQuietly(null, db);
	}

	/**
	 * Removes every row matching both the product id and the property; other properties of the
	 * same product stay.
	 */
	public void deleteCartItem(int productId, String property) {
		SQLiteDatabase db = getWritableDatabase();
		String where = "product_id=" + productId + " and " + "property=?";
		db.delete("shopcart", where, new String[] { String.valueOf(property) });
		closeQuietly(null, db);
	}

	/**
	 * Accepts a null cursor, closes the database only if it is still open, and prints any error
	 * instead of throwing it.
	 */
	private static void closeQuietly(Cursor c, SQLiteDatabase db) {
		try {
			if (c != null) {
				c.close();
			}

			if (db != null && db.isOpen()) {
				db.close();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
