/*
 * Serves province, city and zone lists from a prebuilt SQLite file shipped in the app's assets.
 * copyFromAssets must place that file in the app's database directory before any query, because
 * onCreate and onUpgrade do nothing and a file the helper creates itself would hold no tables.
 * Each getter passes a table, two columns and an optional filter to queryRegions, which maps every
 * row to an AddressInfo. The static dbPath is set by the constructor and read by the static
 * deleteDatabase.
 */
package com.brivovo.business.region;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.brivovo.business.bean.AddressInfo;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * 省市区数据管理
 * 
 */
public final class RegionDatabase extends SQLiteOpenHelper {
    private static final String DATABASE_NAME = "china_province_city_zone.db";
    private static final int DATABASE_VERSION = 1;
    /** 数据库路径 ，目录自带分割符 */
    private static String dbPath;
    private final Context context;

    public RegionDatabase(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
        this.context = context;
        // Set on each construction, so dbPath is still null if deleteDatabase runs before any
        // instance exists.
        dbPath = context.getDatabasePath(DATABASE_NAME).getParent() + "/";
    }

    private List<AddressInfo> queryRegions(String table, String[] columns,
            String whereClause) {
        List<AddressInfo> result = new ArrayList<AddressInfo>();
        Cursor cursor = null;
        // Each query opens the database and the finally block closes it, so no connection stays
        // open between calls; an exception is printed and the rows read so far are returned,
        // possibly none.
        SQLiteDatabase db = getWritableDatabase();
        try {
            if (whereClause == null) {
                cursor = SqlUtils.query(db, table, columns);
            } else {
                cursor = SqlUtils.queryWhere(db, table, columns, whereClause);
            }
            // Column index 0 becomes id and index 1 becomes name, so callers must list the id
            // column first.
            while (cursor.moveToNext()) {
                AddressInfo obj = new AddressInfo();
                obj.id = cursor.getString(0);
                obj.name = cursor.getString(1);
                result.add(obj);
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
            if (db != null && db.isOpen()) {
                db.close();
            }
        }
        return result;
    }

    public static int deleteDatabase() {
        // Returns 1 when the file was deleted, 2 when the delete failed and 3 when no file existed
        // at that path.
        int flag = 1;
        File file = new File(dbPath + DATABASE_NAME);
        if (file.exists()) {
            if (file.delete()) {
                flag = 1; // 删除成功
            } else {
                flag = 2; // 删除失败
            }
        } else {
            flag = 3;
        }
        return flag;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
    }

    /**
     * Overwrites any file already at the target path; an IOException is printed and turned into an
     * Error, so callers get an unchecked failure.
     */
    public void copyFromAssets() {
        InputStream inputStream = null;
        OutputStream outputStream = null;
        try {
            // 1.数据库文件从assets目录中，以IO流的方式读取出来
            inputStream = context.getAssets().open(DATABASE_NAME);
            // 2.目标文件
            File dirDatabase = new File(dbPath);
            if (!dirDatabase.exists()) {
                dirDatabase.mkdirs();
            }
            String targetFileName = dbPath + DATABASE_NAME;
            // 3.以1中的stream读取2中指定的文件中
            outputStream = new FileOutputStream(targetFileName);
            byte buffer[] = new byte[1024];
            int length;
            // read returns -1 at end of stream, which ends the loop; each pass writes only the
            // bytes actually read.
            while ((length = inputStream.read(buffer)) > 0) {
                outputStream.write(buffer, 0, length);
            }
            outputStream.flush();
            outputStream.close();
            inputStream.close();
        } catch (IOException e) {
            e.printStackTrace();
            throw new Error("Error copying database");
        }
    }

    public List getProvinces() {
        return queryRegions("T_Province", new String[] { "ProSort", "ProName" },
                null);
    }

    /**
     * A province id of A'B becomes the clause ProID='A''B'; a null id becomes the text null, which
     * matches only a row whose ProID is that text.
     */
    public List getCities(String provinceId) {
        // 转义单引号，防止SQL注入
        return queryRegions("T_City", new String[] { "CitySort", "CityName" },
                "ProID='" + String.valueOf(provinceId).replace("'", "''") + "'");
    }

    /**
     * Same quoting as getCities, filtering T_Zone on CityID.
     */
    public List getZones(String cityId) {
        // 转义单引号，防止SQL注入
        return queryRegions("T_Zone", new String[] { "ZoneID", "ZoneName" },
                "CityID='" + String.valueOf(cityId).replace("'", "''") + "'");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }
}
