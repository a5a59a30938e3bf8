package com.lansavo.ratp.util;

import android.database.Cursor;

import java.util.HashMap;
import java.util.Map;

/**
 * Reads the current row of a cursor by column name, looking each column's index up once.
 * getIndex gives -1 for a column the cursor lacks; the typed getters then give null, 0, false.
 */
public class ColumnsIndexCache {

    private final Cursor mCursor;
    private final Map<String, Integer> mIndexes = new HashMap<>();

    public ColumnsIndexCache(Cursor cursor) {
        mCursor = cursor;
    }

    public int getIndex(String column) {
        Integer index = mIndexes.get(column);
        if (index == null) {
            index = mCursor.getColumnIndex(column);
            mIndexes.put(column, index);
        }
        return index;
    }

    public boolean isColumnExist(String column) {
        return getIndex(column) >= 0;
    }

    public boolean isNull(String column) {
        int index = getIndex(column);
        return index < 0 || mCursor.isNull(index);
    }

    public String getString(String column) {
        int index = getIndex(column);
        return index < 0 ? null : mCursor.getString(index);
    }

    public int getInt(String column) {
        int index = getIndex(column);
        return index < 0 ? 0 : mCursor.getInt(index);
    }

    public long getLong(String column) {
        int index = getIndex(column);
        return index < 0 ? 0L : mCursor.getLong(index);
    }

    public double getDouble(String column) {
        int index = getIndex(column);
        return index < 0 ? 0d : mCursor.getDouble(index);
    }

    /** A boolean column, stored as an integer: non-zero is true. */
    public boolean getBoolean(String column) {
        return getInt(column) != 0;
    }
}
