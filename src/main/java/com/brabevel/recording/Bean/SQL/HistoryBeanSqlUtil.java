/*
 * Keeps the capture history in one SQLite table behind a single shared instance. initDbHelp must
 * run before any other call, because every read and write goes through mDbHelp, which is null
 * until then. add and addImg write rows keyed by the unique history_id, and search with its two
 * public wrappers reads them back ordered by the autoincrement _id. add, delByID and delAll each
 * post ChangeDataBean through EventBus so that listeners can reload.
 */
package com.brabevel.recording.Bean.SQL;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.brabevel.imageninecutsdk.YYNineCutSDK;
import com.brabevel.recording.Bean.ChangeDataBean;

import org.greenrobot.eventbus.EventBus;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * The capture history in SQLite. Rows come back in the order they were added (oldest first), and
 * every change posts ChangeDataBean so the history grids refresh.
 */
public class HistoryBeanSqlUtil {
    private static final String TABLE = "history";
    private static final HistoryBeanSqlUtil ourInstance = new HistoryBeanSqlUtil();
    private SQLiteOpenHelper mDbHelp;

    public static HistoryBeanSqlUtil getInstance() {
        return ourInstance;
    }

    private HistoryBeanSqlUtil() {
    }

    public void initDbHelp(Context context) {
        // The database is history.db at version 1. onCreate runs only when the file does not exist
        // yet, so a changed CREATE statement reaches an installed app only if the version is
        // raised and onUpgrade is filled in.
        mDbHelp = new SQLiteOpenHelper(context, "history.db", null, 1) {
            @Override
            public void onCreate(SQLiteDatabase db) {
                // _id supplies the insertion order that search sorts by. history_id is UNIQUE,
                // which lets the CONFLICT_REPLACE insert in add replace an earlier row instead of
                // adding a second one.
                db.execSQL("CREATE TABLE " + TABLE + " (_id INTEGER PRIMARY KEY AUTOINCREMENT, "
                        + "history_id TEXT UNIQUE, type TEXT, path TEXT, size TEXT, time TEXT)");
            }

            @Override
            public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
                // only version 1 exists so far
            }
        };
    }

    /**
     * Inserts the record, replacing any record with the same id; the record then counts as the
     * newest.
     */
    public void add(HistoryBean bean) {
        ContentValues values = new ContentValues();
        values.put("history_id", bean.getHistoryID());
        values.put("type", bean.getType());
        values.put("path", bean.getPath());
        values.put("size", bean.getSize());
        values.put("time", bean.getTime());
        // On a clash, REPLACE deletes the old row and inserts a new one, so the row gets a fresh,
        // higher _id. For example, re-adding the first of three records moves it to last in
        // searchAll.
        mDbHelp.getWritableDatabase().insertWithOnConflict(TABLE, null, values, SQLiteDatabase.CONFLICT_REPLACE);
        EventBus.getDefault().post(new ChangeDataBean());
    }

    /**
     * Adds the file at path as a record of the given type ("video", "full" or "rect").
     */
    public void addImg(String path, String type) {
        File file = new File(path);
        // Size and time are read from the file on disk. For a missing file, length() and
        // lastModified() return 0, so the record gets a zero length and time 0 in the device's
        // time zone.
        String size = YYNineCutSDK.getInstance().getReadableFileSize(file.length());
        String time = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(new Date(file.lastModified()));
        // The path serves as both id and path, so adding the same file again replaces its old
        // record.
        add(new HistoryBean(path, type, path, size, time));
    }

    public List<HistoryBean> searchAll() {
        // A null selection with null args matches every row.
        return search(null, null);
    }

    public List<HistoryBean> searchAllByType(String type) {
        return search("type = ?", new String[]{type});
    }

    private List<HistoryBean> search(String selection, String[] args) {
        List<HistoryBean> list = new ArrayList<>();
        // Ordering by "_id" ascending puts the oldest row first.
        Cursor cursor = mDbHelp.getReadableDatabase().query(TABLE, null, selection, args, null, null, "_id");
        while (cursor.moveToNext()) {
            // getColumnIndexOrThrow throws if a column is absent, instead of reading index -1.
            list.add(new HistoryBean(cursor.getString(cursor.getColumnIndexOrThrow("history_id")),
                    cursor.getString(cursor.getColumnIndexOrThrow("type")),
                    cursor.getString(cursor.getColumnIndexOrThrow("path")),
                    cursor.getString(cursor.getColumnIndexOrThrow("size")),
                    cursor.getString(cursor.getColumnIndexOrThrow("time"))));
        }
        cursor.close();
        return list;
    }

    public void delByID(String historyID) {
        // Deleting an id that has no row changes nothing, but ChangeDataBean is still posted.
        mDbHelp.getWritableDatabase().delete(TABLE, "history_id = ?", new String[]{historyID});
        EventBus.getDefault().post(new ChangeDataBean());
    }

    public void delAll() {
        // A null where clause removes every row; the table and its AUTOINCREMENT counter remain,
        // so new rows continue from the old highest _id.
        mDbHelp.getWritableDatabase().delete(TABLE, null, null);
        EventBus.getDefault().post(new ChangeDataBean());
    }
}
