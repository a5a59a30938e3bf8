package com.bramero.data.sqlite;

import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.util.Log;

import com.bramero.data.utils.Files;
import com.bramero.data.utils.Logs;

import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * Singleton that prepares ratp.db once per process; the context given to getInstance is not kept.
 */
public class DatabaseManager {
    private static final String DB_NAME = "ratp.db";
    private static final String NEW_DB_NAME = "new_ratp.db";

    private static DatabaseManager mInstance = null;

    private Database mDatabase;
    private boolean mInitialized = false;

    /**
     * Private constructor
     * Use getInstance() instead
     */
    private DatabaseManager(Context context) {

    }

    /**
     * Get Instance
     *
     * @param context Android Context
     * @return Instance
     */
    public synchronized static DatabaseManager getInstance(Context context) {
        if (mInstance == null) mInstance = new DatabaseManager(context.getApplicationContext());
        return mInstance;
    }

    /**
     * Init Database
     *
     * @param context Android Context
     * @param version Database Version
     */
    public synchronized void init(Context context, int version) {
        init(context, version, false, null);
    }

    /**
     * Init Database
     *
     * @param context Android Context
     * @param version Database Version
     */
    public synchronized void init(Context context, int version, boolean dbUpdated, String dbFilePath) {
        // mInitialized is set only after success; a failed init throws, so a later call can try
        // again.
        if (mInitialized) return;

        // Build Database
        mDatabase = new Database(context, DB_NAME, version);
        try {
            // Opening once sets the created/updated flags that choose one branch below; created
            // takes precedence over updated, and both over dbUpdated.
            mDatabase.init();

            if (mDatabase.isCreated()) {
                // Copy file from assets to internal storage
                Files.copy(context.getAssets().open(DB_NAME), new FileOutputStream(mDatabase.getPath()));

                Logs.i(new Object() {
                }, "Database created");
            // upgradeDatabase
            } else if (mDatabase.isUpdated()) {
                // Open old db
                SQLiteDatabase currentDB = mDatabase.getWritableDatabase();

                // Create new db
                SQLiteDatabase newDB = createNewDb(context, context.getAssets().open(DB_NAME));

                // Attach old db to new, under the alias used by the transfer queries
                newDB.execSQL("ATTACH DATABASE ? AS currentDb", new Object[]{currentDB.getPath()});

                // ... transfer user data
                transferUserTables(newDB);
                newDB.close();

                // Replace the current db by the new one
                mDatabase.close();
                Files.copy(context.getDatabasePath(NEW_DB_NAME).toString(), mDatabase.getPath());

                Logs.i(new Object() {
                }, "Database updated");
            // load a new db from the provided path
            } else if (dbUpdated) {
                // Open current db
                SQLiteDatabase currentDB = mDatabase.getWritableDatabase();

                // load new db
                SQLiteDatabase newDB = createNewDb(context, new FileInputStream(dbFilePath));

                // Attach current db to new, under the alias used by the transfer queries
                newDB.execSQL("ATTACH DATABASE '" + currentDB.getPath() + "' AS currentDb");

                // ... transfer user data
                transferUserTables(newDB);

                // ... transfer stoparea x / y
                transferStopareaXY(newDB);
                newDB.close();

                // Replace the current db by the new one
                mDatabase.close();
                Files.copy(context.getDatabasePath(NEW_DB_NAME).toString(), mDatabase.getPath());

                Logs.i(new Object() {
                }, "Database updated (from download)");
            }

        } catch (SQLiteException e) {
            String err = "Error read database : " + mDatabase.getName();
            Logs.e(new Object() {
            }, err, e);
            // Error is unchecked and escapes catch (Exception) in callers, so init failures
            // surface unless a caller catches Throwable.
            throw new Error(err);
        } catch (IOException e) {
            String err = "Error copy database : " + mDatabase.getName();
            Logs.e(new Object() {
            }, err, e);
            throw new Error(err);
        } catch (Exception e) {
            String err = "Error init database : " + mDatabase.getName();
            Logs.e(new Object() {
            }, err, e);
            throw new Error(err);
        }

        mInitialized = true;
    }

    /**
     * Each call overwrites new_ratp.db; flag 0 is SQLiteDatabase.OPEN_READWRITE.
     */
    private SQLiteDatabase createNewDb(Context context, InputStream inputStreamNewDb) throws IOException {
        String newDB = context.getDatabasePath(NEW_DB_NAME).toString();

        // copy from inputStreamNewDb
        Files.copy(inputStreamNewDb, new FileOutputStream(newDB));

        // open new db
        return SQLiteDatabase.openDatabase(newDB, null, 0);
    }

    /**
     * Restore x / y informations in stoparea table
     *
     * @param newDB
     */
    private void transferStopareaXY(SQLiteDatabase newDB) {
        try {
            // Correlated subqueries: any stoparea row with no matching _id in currentDb gets x and
            // y set to NULL.
            newDB.execSQL("UPDATE main.stoparea" +
                    " SET x = (SELECT x FROM currentDB.stoparea WHERE _id = main.stoparea._id)," +
                    "     y = (SELECT y FROM currentDB.stoparea WHERE _id = main.stoparea._id)");

            Log.d("UpdateService", "x/y in stoparea successfully loaded");
        } catch (SQLException err) {
            Log.e("UpdateService", "Failed to fill x/y in stoparea table : " + err.getMessage());
            // Rethrown so init() turns it into an Error.
            throw err;
        }
    }

    /**
     * Transfer tables from old DB to the new one
     *
     * @param newDB with currentDB attached
     */
    private void transferUserTables(SQLiteDatabase newDB) {
        // Recreates each listed table in main from the CREATE statement stored in currentDb's
        // sqlite_master.
        String[] tablesToTransfer = {"alerts", "bookmarks", "schedule_bookmark", "historics", "search_bookmarks", "user"};

        for (String table : tablesToTransfer) {
            try {
                // Extract Table schema
                String[]  columns1 = {"sql"};
                String[]  params = {table};
                // The table name is bound as a parameter; the attached schema is reached by
                // qualifying sqlite_master.
                Cursor c = newDB.query("currentDb.sqlite_master", columns1, "type = 'table' AND name = ?", params, null, null, null);
                String tableStruct;
                try {
                    // A table missing from currentDb throws and stops the loop, so later tables are
                    // not created.
                    if (!c.moveToFirst()) throw new SQLException("Definition of table + \"" + table + "\" not found.");
                    tableStruct = c.getString(c.getColumnIndex("sql"));
                } finally {
                    c.close();
                }

                // create table in new database
                newDB.execSQL("DROP TABLE IF EXISTS main." + table);
                newDB.execSQL(tableStruct);
                newDB.execSQL("INSERT INTO main." + table + " SELECT * FROM currentDb." + table);

                Logs.i(new Object() {}, "Table \"" + table + "\" created");
            } catch (SQLException err) {
                Logs.e(new Object() {}, "Failed to create table \"" + table + "\" : " + err.getMessage());
                throw err;
            }
        }
    }

}
