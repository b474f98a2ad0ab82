package com.zalbezo.gp.db;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

/**
 * Queries on the order records. An order is keyed by encode_coorderid (md5 of its order id);
 * mode "1" is a Google Play order, other modes are other payment channels.
 */
public class DbUtil {
    static final String TABLE = "purchase_order";

    public static long insertOrder(SQLiteDatabase db, ContentValues values) {
        return db.insert(TABLE, null, values);
    }

    /** whereArgs: the order's encode_coorderid. */
    public static int updateOrder(SQLiteDatabase db, ContentValues values, String[] whereArgs) {
        return db.update(TABLE, values, "encode_coorderid=?", whereArgs);
    }

    public static int deleteOrder(SQLiteDatabase db, String encodeCoOrderId) {
        return db.delete(TABLE, "encode_coorderid=?", new String[]{encodeCoOrderId});
    }

    public static Cursor queryByTransaction(SQLiteDatabase db, String sku, String encodeTransactionId, String uid, String lnid) {
        return db.query(TABLE, null, "sku=? AND encode_transaction_id=? AND uid=? AND lnid=?",
                new String[]{sku, encodeTransactionId, uid, lnid}, null, null, null);
    }

    public static Cursor queryGooglePayOrders(SQLiteDatabase db, String uid, String lnid) {
        return db.query(TABLE, null, "mode='1' AND uid=? AND lnid=?", new String[]{uid, lnid}, null, null, null);
    }

    public static Cursor queryOtherPayOrders(SQLiteDatabase db, String uid, String lnid) {
        return db.query(TABLE, null, "mode!='1' AND uid=? AND lnid=?", new String[]{uid, lnid}, null, null, null);
    }
}
