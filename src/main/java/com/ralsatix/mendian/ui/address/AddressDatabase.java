/*
 * Reads province, city and district lists and city codes from a bundled SQLite file. Each query
 * first calls initDatabase, which copies the raw resource into the app's databases folder when the
 * file cannot be opened or its stored version is below the app's version code. The query then
 * opens the file read-only, reads rows into AddressObject pairs ordered by code, and closes it.
 * Errors are caught and logged, so callers get an empty list or null instead of an exception.
 */
package com.ralsatix.mendian.ui.address;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;

import com.ralsatix.mendian.R;
import com.ralsatix.mendian.utils.AppUtils;
import com.ralsatix.mendian.utils.LogUtils;
import com.ralsatix.mendian.utils.StringUtils;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

public class AddressDatabase {

    private Context mContext;
    /**
     * Static but reassigned in every constructor, so all instances share the most recently
     * computed folder.
     */
    private static String DATABASE_PATH;
    private SQLiteDatabase mDb;
    public static String dbName = "address2.db";

    /**
     * One row as a name and code pair; each query selects the code in column 0 and the name in
     * column 1, so the constructor receives them in reverse of query order.
     */
    class AddressObject{
        public String name;
        public String code;
        public AddressObject(String name, String code){
            this.name = name;
            this.code = code;
        }
    }

    /**
     * Derives the databases folder by replacing the text "files" in the files-dir path, e.g.
     * /data/data/pkg/files becomes /data/data/pkg/databases/ with a trailing separator.
     */
    public AddressDatabase(Context context){
        mContext = context;
        // 获得应用程序数据库文件夹所在的路径
        DATABASE_PATH = mContext.getFilesDir().getAbsolutePath().replace("files", "databases") + File.separator;
    }

    /**
     * 获取所有省份数据
     * @return 省份列表
     */
    public List<AddressObject> getProvince(){
        List<AddressObject> list = new ArrayList<AddressObject>();
        try{
            if(initDatabase()){
                mDb = SQLiteDatabase.openDatabase(DATABASE_PATH + dbName, null, SQLiteDatabase.OPEN_READONLY | SQLiteDatabase.NO_LOCALIZED_COLLATORS);

                final String[] columns = {"province_code", "province_name"};
                Cursor cursor = mDb.query("TB_PROVINCE", columns, null, null, null, null, "province_code");
                // The loop starts at moveToFirst and stops once the cursor passes the last row, so
                // an empty table yields an empty list.
                for (cursor.moveToFirst(); !cursor.isAfterLast(); cursor.moveToNext()){
                    list.add(new AddressObject(cursor.getString(1), cursor.getString(0)));
                }
                cursor.close();
                mDb.close();
            }
        }catch (Exception e){
            LogUtils.i("AddressDatabase", "get province list error = " + e.getMessage());
        }
        return list;
    }

    /**
     * Returns cities whose parent_code equals the given province code, ordered by city_code; an
     * unknown code gives an empty list.
     */
    public List<AddressObject> getCity(String province){
        List<AddressObject> list = new ArrayList<AddressObject>();
        try{
            if(initDatabase()){
                mDb = SQLiteDatabase.openDatabase(DATABASE_PATH + dbName, null, SQLiteDatabase.OPEN_READONLY | SQLiteDatabase.NO_LOCALIZED_COLLATORS);
                final String[] columns = {"city_code", "city_name"};
                Cursor cursor = mDb.query("TB_CITY", columns, "parent_code=?", new String[]{province}, null, null, "city_code");
                for (cursor.moveToFirst(); !cursor.isAfterLast(); cursor.moveToNext()){
                    list.add(new AddressObject(cursor.getString(1), cursor.getString(0)));
                }
                cursor.close();
                mDb.close();
            }
        }catch (Exception e){
            LogUtils.i("AddressDatabase", "get city list error");
        }
        return list;
    }

    public List<AddressObject> getRegion(String city){
        // Unlike the other lookups, a blank city code returns null rather than an empty list.
        if(StringUtils.isBlank(city)){
            return null;
        }

        List<AddressObject> list = new ArrayList<AddressObject>();
        try{
            if(initDatabase()){
                mDb = SQLiteDatabase.openDatabase(DATABASE_PATH + dbName, null, SQLiteDatabase.OPEN_READONLY | SQLiteDatabase.NO_LOCALIZED_COLLATORS);
                final String[] columns = {"district_code", "district_name"};
                Cursor cursor = mDb.query("TB_DISTRICT", columns, "parent_code=?", new String[]{city}, null, null, "district_code");
                for (cursor.moveToFirst(); !cursor.isAfterLast(); cursor.moveToNext()){
                    list.add(new AddressObject(cursor.getString(1), cursor.getString(0)));
                }
                cursor.close();
                mDb.close();
            }
        }catch (Exception e){
            LogUtils.i("AddressDatabase", "get region list error");
        }
        return list;
    }

    /**
     * Returns the code of the first city, in city_code order, whose name matches exactly; with no
     * match list.get(0) throws, the exception is caught, and null comes back.
     */
    public String getCityCode(String cityName) {
        if(StringUtils.isBlank(cityName)){
            return null;
        }
        String code = null;
        List<AddressObject> list = new ArrayList<AddressObject>();
        try{
            if(initDatabase()){
                mDb = SQLiteDatabase.openDatabase(DATABASE_PATH + dbName, null, SQLiteDatabase.OPEN_READONLY | SQLiteDatabase.NO_LOCALIZED_COLLATORS);
                final String[] columns = {"city_code", "city_name"};
                Cursor cursor = mDb.query("TB_CITY", columns, "city_name=?", new String[]{cityName}, null, null, "city_code");
                for (cursor.moveToFirst(); !cursor.isAfterLast(); cursor.moveToNext()){
                    list.add(new AddressObject(cursor.getString(1), cursor.getString(0)));
                }
                cursor.close();
                mDb.close();
                code = list.get(0).code;
            }
        }catch (Exception e){
            LogUtils.i("AddressDatabase", "get city code error");
        }
        return code;
    }

    /**
     * After a fresh copy the file is reopened read-write only to stamp it with the app's version
     * code, so checkDatabase accepts it on later calls; returns false if copying or opening fails,
     * and the queries then return their empty result.
     */
    private boolean initDatabase(){
        try{
            if (!checkDatabase()) {
                copyDatabase();
                mDb = SQLiteDatabase.openDatabase(DATABASE_PATH + dbName, null, SQLiteDatabase.OPEN_READWRITE | SQLiteDatabase.NO_LOCALIZED_COLLATORS);
                mDb.setVersion(AppUtils.getVersionCode(mContext));
                mDb.close();
            }
            return true;
        }catch (Exception ex){
            LogUtils.d("AddressDatabase", "AddressDatabase error =" + ex.getMessage());
            return false;
        }
    }

    /**
     * A missing file makes the open throw SQLiteException; comparing the stored version with the
     * version code means a newer app build forces a fresh copy.
     */
    private boolean checkDatabase() {
        try {
            mDb = SQLiteDatabase.openDatabase(DATABASE_PATH + dbName, null, SQLiteDatabase.OPEN_READONLY | SQLiteDatabase.NO_LOCALIZED_COLLATORS);
        } catch (SQLiteException e) {
            e.printStackTrace();
        }

        // Reports false when the open attempt leaves mDb null, which sends initDatabase into
        // copying.
        if (mDb == null) {
            return false;
        } else if (mDb.getVersion() < AppUtils.getVersionCode(mContext)) {
            mDb.close();
            return false;
        } else {
            mDb.close();
            return true;
        }
    }

    /**
     * 这里先把数据库文件从资源文件夹中读取出来， 再写到对应报名的数据库文件夹中
     *
     * @throws IOException
     */
    private void copyDatabase() throws IOException {
        // Target is the shared databases folder plus dbName, the same path every query opens.
        String databaseFilenames = DATABASE_PATH + dbName;
        File dir = new File(DATABASE_PATH);
        // 判断文件夹是否存在，不存在就创建一个
        if (!dir.exists()) {
            dir.mkdirs();
        }
        // 得到数据库的输出流
        FileOutputStream os = null;
        try {
            // Opening the output truncates any older copy; a failure is rethrown so initDatabase
            // reports false.
            os = new FileOutputStream(databaseFilenames);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
            throw e;
        }
        // 读取文件的输入流
        InputStream is = null;
        try {
            is = mContext.getResources().openRawResource(R.raw.address2);
            // 用于保存读取文件的临时数据
            byte[] buffer = new byte[8192];
            int count;
            // 读取文件，并循环写到数据库中
            while ((count = is.read(buffer)) > 0) {
                // Writes only the count bytes actually read, since the last read usually fills
                // less than the 8192-byte buffer.
                os.write(buffer, 0, count);
                os.flush();
            }
        } finally {
            // 关闭文件流
            try {
                // Nested finally blocks close the output stream even when closing the input
                // throws.
                if (is != null) {
                    is.close();
                }
            } finally {
                os.close();
            }
        }
    }

}
