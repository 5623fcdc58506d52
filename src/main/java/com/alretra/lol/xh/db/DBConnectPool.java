/*
 * Holds one process-wide DBConnect over the SQLite file at FileUtil.DB_FILE_PATH and hands it to
 * the DAOs. getDBConnect reuses the current connection while it is open and writable; otherwise it
 * opens the file read-write and wraps it. mIsInitializing marks an open in progress so that
 * re-entrant calls and close throw instead of interfering. After close drops the connection, the
 * next getDBConnect reopens the file.
 */
package com.alretra.lol.xh.db;

import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.util.Log;

import com.alretra.lol.xh.db.util.FileUtil;

public class DBConnectPool {
    private static final String TAG = DBConnectPool.class.getSimpleName();
    private static DBConnectPool instance = new DBConnectPool();
    private final String mPath = FileUtil.DB_FILE_PATH;
    private DBConnect connect = null;
    private boolean mIsInitializing = false;

    public static DBConnectPool getDBConnectPool() {
        return instance;
    }

    /**
     * Delegates to the singleton's close, so the next getDBConnect opens a fresh connection.
     */
    public synchronized void closeDataBase() {
        if (instance != null) {
            instance.close();
        }
    }

    public synchronized DBConnect getDBConnect() {
        return instance.getWritableDatabase();
    }

    private synchronized DBConnect getWritableDatabase() {
        if ((connect != null) && (connect.isOpen()) && (!connect.isReadOnly())) {
            // 数据库已经打开
            return connect;
        }

        // The flag is true only while an open is in progress, so a call made from inside onOpen
        // ends here.
        if (mIsInitializing) {
            throw new IllegalStateException(
                    "getWritableDatabase called recursively");
        }

        try {
            mIsInitializing = true;
            SQLiteDatabase db;
            // Without the create flag the file must already exist; any failure to open is caught
            // below, logged, and turned into a null result.
            db = SQLiteDatabase.openDatabase(mPath, null,
                    SQLiteDatabase.OPEN_READWRITE);
            // 第一次打开数据库
            // 只读则不返回连接
            if (db.isReadOnly())
                return null;
            // Runs before the connection is wrapped and cached; it does nothing unless a subclass
            // overrides it.
            onOpen(db);
            connect = new DBConnect(db, this);
            return connect;
        } catch (Exception ex) {
            Log.e(TAG, ex.getMessage());
        } finally {
            // Reset on every exit, including the early null return for a read-only database and
            // the exception path.
            mIsInitializing = false;
        }
        return null;
    }

    private synchronized DBConnect getReadableDatabase() {
        // Unlike the writable path, this accepts an open connection even when it is read-only.
        if (connect != null && connect.isOpen()) {
            return connect;
        }

        if (mIsInitializing) {
            throw new IllegalStateException(
                    "getReadableDatabase called recursively");
        }

        try {
            return getWritableDatabase();
        } catch (SQLiteException e) {
            if (mPath == null) {
                throw e;
            }
            Log.e(TAG, "Couldn't open " + mPath
                    + " for writing (will try read-only):", e);
        }

        SQLiteDatabase db = null;
        try {
            mIsInitializing = true;
            // Reached only when the writable attempt throws SQLiteException, and the read-only
            // connection opened here is then cached.
            db = SQLiteDatabase.openDatabase(mPath, null, SQLiteDatabase.OPEN_READONLY);
            onOpen(db);
            Log.w(TAG, "Opened " + mPath + " in read-only mode");
            connect = new DBConnect(db, this);
            return connect;
        } finally {
            mIsInitializing = false;
        }
    }

    public synchronized void close() {
        // Closing while an open is in progress would discard a connection that is about to be
        // cached.
        if (mIsInitializing)
            throw new IllegalStateException("Closed during initialization");
        if (connect != null && connect.isOpen()) {
            connect.getDatabase().close();
            // Clearing the field makes the next request reopen the file instead of returning a
            // closed handle.
            connect = null;
        }
    }

    public void onOpen(SQLiteDatabase db) {
    }
}
