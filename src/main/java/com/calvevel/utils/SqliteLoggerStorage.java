/*
 * Keeps log lines in a SQLite table named LogLine through one writable database handle opened in
 * the constructor and closed by release. Each insert is followed by deleting the rows that match
 * the helper's old-lines clause, so the table is trimmed as it grows.
 */
package com.calvevel.utils;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import androidx.annotation.NonNull;

import java.util.ArrayList;
import java.util.List;

final class SqliteLoggerStorage implements ILoggerStorage {
    @NonNull
    private SQLiteDatabase database;

    SqliteLoggerStorage(@NonNull final Context context) {
        final LogLineDatabaseHelper dbHelper = new LogLineDatabaseHelper(context);
        this.database = dbHelper.getWritableDatabase();
    }

    @Override
    public void release() {
        database.close();
    }

    @Override
    public void deleteAllLogLines() {
        try {
            // Null where-clause and arguments delete every row; any failure is logged and
            // swallowed.
            database.delete("LogLine", null, null);
        } catch (Throwable e) {
            Logger.e(e);
        }
    }

    @Override
    public List<LogLine> getAllLogLines() {
        List<LogLine> logLines = new ArrayList<>();

        Cursor cursor = database.query("LogLine", LogLineDatabaseHelper.COLUMNS, null, null, null, null, null);

        try {
            // If converting a row throws, reading stops and the rows gathered so far are returned;
            // the cursor is closed either way.
            while (cursor.moveToNext()) {
                LogLine logLine = LogLineDatabaseHelper.cursorToLogLine(cursor);
                logLines.add(logLine);
            }
        } catch (Exception e) {
            Logger.d(e);
        } finally {
            cursor.close();
        }

        return logLines;
    }

    @Override
    public void insertLogLine(@NonNull final LogLine logLine) {
        ContentValues values = LogLineDatabaseHelper.toContentValues(logLine);
        database.insert("LogLine", null, values);
        deleteOldLogLines();
    }

    private void deleteOldLogLines() {
        database.delete("LogLine", LogLineDatabaseHelper.OLD_LINES_WHERE_CLAUSE, null);
    }
}
