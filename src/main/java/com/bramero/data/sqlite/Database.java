package com.bramero.data.sqlite;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * Open helper that creates no schema itself; it only records whether opening created or upgraded
 * the file, so the caller can supply the contents.
 */
public class Database extends SQLiteOpenHelper {

    private boolean mCreated;
    private boolean mUpdated;
    private String mName;
    private String mPath;
    private int mVersion;

    /**
     * Constructor
     *
     * @param context Android Context
     * @param name    DataBase Name (not the path)
     * @param version Database Version
     */
    public Database(Context context, String name, int version) {
        // A null cursor factory means the default cursors are used.
        super(context, name, null, version);
        mName = name;
        mPath = context.getDatabasePath(mName).toString();
        mVersion = version;
        mCreated = false;
        mUpdated = false;
    }

    /**
     * Database Creation callback
     *
     * @param db SQLiteDatabase
     */
    @Override
    public void onCreate(SQLiteDatabase db) {
        // Runs only when the file had no schema version yet; the flag tells the caller to fill the
        // new file.
        mCreated = true;
    }

    /**
     * Database Update callback
     *
     * @param db         SQLiteDatabase
     * @param oldVersion Current Model Version
     * @param newVersion Real Model Version
     */
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Runs when the stored version is lower than version; only the flag is set, and the caller
        // does the migration.
        mUpdated = true;
    }

    /***********************************************************************************************
     ** Getters
     **********************************************************************************************/
    public final String getName() {
        return mName;
    }

    public final String getPath() {
        return mPath;
    }

    public final int getVersion() {
        return mVersion;
    }

    public boolean isCreated() {
        return mCreated;
    }

    public boolean isUpdated() {
        return mUpdated;
    }

    /***********************************************************************************************
     ** Functions
     **********************************************************************************************/
    /**
     * Init Database
     *
     * @throws SQLiteException
     */
    public void init() throws SQLiteException {
        // The flags keep their values after close(), so isCreated() and isUpdated() are read after
        // init().
        getWritableDatabase(); // will call onCreate & onUpgrade callbacks
        close();
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        Database database = (Database) o;
        // Equality compares names only, so two helpers with different versions but the same name
        // are equal.
        return mName.equals(database.mName);
    }

    @Override
    public int hashCode() {
        return mName.hashCode();
    }
}
