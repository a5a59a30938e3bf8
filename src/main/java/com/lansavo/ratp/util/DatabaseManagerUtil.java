package com.lansavo.ratp.util;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.text.TextUtils;

/** Queries of the user database's tables, whose names and columns are the app's own constants. */
public final class DatabaseManagerUtil {

    private DatabaseManagerUtil() {
    }

    /** The number of rows of table, -1 when it can't be read. */
    public static int getCountOfElementsInTable(SQLiteDatabase db, String table) {
        Cursor c = null;
        try {
            c = db.rawQuery("SELECT COUNT(*) FROM " + table, null);
            return c.moveToFirst() ? c.getInt(0) : -1;
        } catch (SQLiteException e) {
            return -1;
        } finally {
            if (c != null) c.close();
        }
    }

    /** The columns of table, one row (the last written) for each value of the unique key columns. */
    public static String selectUniqueDatasFrom(String table, String[] columns, String[] uniqueKey) {
        return "SELECT " + TextUtils.join(", ", columns) + " FROM " + table + " WHERE _id IN (SELECT MAX(_id) FROM " + table
                + " GROUP BY " + TextUtils.join(", ", uniqueKey) + ")";
    }

    /** The first row of table. */
    public static String selectUniqueDataLimit1From(String table) {
        return "SELECT * FROM " + table + " LIMIT 1";
    }
}
