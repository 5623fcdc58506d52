/*
 * Wraps one SQLiteDatabase and passes query and update straight to it, with no locking or state of
 * its own. Cursors from query belong to the caller, who closes them, for instance through
 * ApplicationUtils.closeCursor. update returns the number of rows changed.
 */
package com.alretra.lol.xh.db;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

/**
 * One open database of a DBConnectPool; hands its calls on to the SQLiteDatabase.
 */
public class DBConnect {
    private final SQLiteDatabase mDatabase;

    /** The pool is taken in the form DBConnectPool calls; nothing here reads it. */
    public DBConnect(SQLiteDatabase database, DBConnectPool pool) {
        mDatabase = database;
    }

    public boolean isOpen() {
        return mDatabase.isOpen();
    }

    public boolean isReadOnly() {
        return mDatabase.isReadOnly();
    }

    /**
     * Gives the raw database for calls the wrapper lacks, such as delete.
     */
    public SQLiteDatabase getDatabase() {
        return mDatabase;
    }

    public Cursor query(String table, String[] columns, String where, String[] args,
            String group, String having, String order) {
        return mDatabase.query(table, columns, where, args, group, having, order);
    }

    public int update(String table, ContentValues values, String where, String[] args) {
        return mDatabase.update(table, values, where, args);
    }
}
