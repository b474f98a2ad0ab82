/*
 * Keeps one SQLite helper for the order table and counts how many callers have the database open.
 * init must run first, or getInstance returns null. Each openDatabase must be paired with one
 * closeDatabase: the first open fetches the writable database, and the last matching close closes
 * it.
 */
package com.zalbezo.gp.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * The local order records (one table, DbUtil.TABLE): one open database shared by the threads that
 * use it, closed when the last of them closes it.
 */
public class DatabaseManager {
    private static DatabaseManager instance;
    private Context context;
    private SQLiteOpenHelper helper;
    private SQLiteDatabase database;
    private int openCount;

    private DatabaseManager(Context context) {
        this.context = context;
        // Version 1 with an empty onUpgrade: the table is created only when the file is first
        // made, so a column change here reaches new installs only unless the version and onUpgrade
        // change as well.
        helper = new SQLiteOpenHelper(context, "eyou_orders.db", null, 1) {
            @Override
            public void onCreate(SQLiteDatabase db) {
                // current_time is quoted because CURRENT_TIME is an SQLite keyword.
                db.execSQL("CREATE TABLE " + DbUtil.TABLE + " (_id INTEGER PRIMARY KEY AUTOINCREMENT, uid TEXT, lnid TEXT,"
                        + " coorderid TEXT, encode_coorderid TEXT, mode TEXT, coin TEXT, product TEXT, amount TEXT, sku TEXT,"
                        + " clientid TEXT, serverid TEXT, isPayment TEXT, requestStatus TEXT, reason TEXT, transaction_id TEXT,"
                        + " encode_transaction_id TEXT, originaljson TEXT, signture TEXT, Ctext TEXT, \"current_time\" TEXT)");
            }

            @Override
            public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            }
        };
    }

    public static synchronized void init(Context context) {
        if (instance == null || instance.context != context.getApplicationContext()) {
            instance = new DatabaseManager(context.getApplicationContext());
        }
    }

    public static synchronized DatabaseManager getInstance() {
        return instance;
    }

    public synchronized SQLiteDatabase openDatabase() {
        if (openCount++ == 0) {
            database = helper.getWritableDatabase();
        }
        return database;
    }

    public synchronized void closeDatabase() {
        if (--openCount == 0) {
            database.close();
        }
    }
}
