/*
 * Opens the app's SQLite database and, on first start, on a schema version change or when a
 * downloaded database is available, replaces the file while keeping the user's data. The
 * SQLiteOpenHelper callbacks only record flags in the caller's DatabaseHelperSharedDatas. initDB
 * triggers them with a test open, then chooses creation, upgrade or purge from those flags. The
 * static upgradeDataBase decides which copy to make and calls back through OnBDDUpgradeListener
 * and MApixSystemListener, whose instances in prepareAndUpgradeDataBase copy from the assets or
 * from the downloaded file. Before the downloaded file is copied in, updateNewDatabase attaches
 * the current database to it and moves the user tables and stoparea coordinates across.
 */
package com.lansavo.ratp.data;

import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import com.lansavo.ratp.db.DatabaseTransfertHelper;
import com.lansavo.ratp.helper.PrefsHelper;
import com.lansavo.ratp.util.Configuration;
import fr.bramero.mobile.tools.utils.FileUtils;

import fr.bramero.mobile.job.UpdateJobIntentService;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

import org.json.JSONException;

public class DatabaseHelper extends SQLiteOpenHelper {

    private static final String UPGRADE_DATABASE = "UpgradeDataBase";
    private static final String UPDATE_SERVICE = "UpdateService";

    /**
     * Broadcast action for purge progress; sendPurgeBroadcast puts an int in the extra "progress"
     * (ten per reported table, then 80 and 100).
     */
    public static final String DB_PURGE_IN_PROGRESS = "DbPurgeInProgress";

    /**
     * Tables recreated with their rows in a downloaded database before it replaces the current
     * one.
     */
    private static final String[] TABLES_TO_COPY = new String[] {
            "alerts",
            "bookmarks",
            "schedule_bookmark",
            "historics",
            "search_bookmarks",
            "user"
    };

    /**
     * Flags shared between the open-helper callbacks and initDB; this class sets bCreate and
     * bUpgrade and only reads newDatabaseAvailable and dbPath.
     */
    public static class DatabaseHelperSharedDatas {

        public final String        dbPath;
        /**
         * Set by onCreate; in the create path it is cleared only once a copy succeeded, so a
         * failed copy leaves it true.
         */
        public boolean             bCreate                = false;
        /**
         * -1 means no schema upgrade; any other value is the version recorded by onUpgrade, later
         * used as versionId.
         */
        public int                 bUpgrade               = -1;
        public boolean             newDatabaseAvailable   = false;

        public DatabaseHelperSharedDatas(final String mDbPath) {
            dbPath = mDbPath;
        }

    }

    /**
     * upgradeDataBase reads the downloaded, configured and server versions only through this
     * interface.
     */
    public interface MApixSystemListener {

        int getDownloadedMapixDatabaseVersion(final Context ctx);

        int getMapixVersion();

        UpdateJobIntentService.UpdateInfo getUpdateInfo() throws IOException, JSONException;
    }

    /**
     * upgradeDataBase may call both methods in one run: the assets first when the schema was
     * created or upgraded, then the network when a matching download exists.
     */
    public interface OnBDDUpgradeListener {

        /**
         * Fonction appelé pour mettre à jour la base de données à partir des assets.
         *
         * @throws IOException
         */
        void onUpdateBddFromAssets() throws IOException;

        /**
         * Fonction appelé pour mettre à jour la base de données à partir de la version téléchargée.
         *
         * @throws IOException
         */
        void onUpdateBddFromNetwork() throws IOException;

    }

    /**
     * Outcome of upgradeDataBase; versionId is the version to save in preferences, and -1 when
     * there is none.
     */
    protected static class UpgradeReturnValue {

        public static final int NO_ACTION = 0;
        public static final int FAIL_JOIN_SERVER = 1;
        public static final int SUCCESSFUL = 2;

        int returnUpgradeValue = NO_ACTION;
        int returnDLValue = NO_ACTION;
        int versionId = -1;

        /**
         * FAIL_JOIN_SERVER counts as not done, so a failed download with no asset copy leaves this
         * false.
         */
        public boolean isAnyUpgradeDone() {
            return returnUpgradeValue == SUCCESSFUL || returnDLValue == SUCCESSFUL;
        }

        /**
         * Builds the summary logged at the end of upgradeDataBase.
         */
        public String toJson() {
            // returnUpgradeValue: action d'upgrade de base de données locale;
            // returnDLValue: téléchargement de la dernière base de données. La base de données locale n'a pas été mise à jour.
            // versionId: la version de la base de données installée. on comprend donc si une base de données a été updatée
            StringBuilder str = new StringBuilder();
            str.append("{ ")
                    .append("returnUpgradeValue: ").append(returnUpgradeValue).append(", ")
                    .append("returnDLValue : ").append(returnDLValue).append(", ")
                    .append("versionId: ").append(versionId)
                    .append("}");
            return str.toString();
        }
    }

    private static final String TAG = DatabaseHelper.class.getSimpleName();
    private final Context mCtx;
    private final DatabaseHelperSharedDatas mSharedDatas;
    private final String mBdName;

    public DatabaseHelper(Context context, String name, final DatabaseHelperSharedDatas sharedDatas) {
        // The helper's version comes from Configuration; when the stored version is lower, the
        // first getWritableDatabase call runs onUpgrade.
        super(context, name, null, Configuration.getInstance().getDbVersion());

        Log.d(TAG, "Constructor for database: " + name);
        mSharedDatas = sharedDatas;

        mCtx = context;
        mBdName = name;
    }

    @Override
    public void onCreate(final SQLiteDatabase db) {
        Log.d(TAG, "onCreate");

        // No tables are created here; the flag makes initDB overwrite the fresh empty file with
        // the bundled copy.
        mSharedDatas.bCreate = true;
    }

    @Override
    public void onUpgrade(final SQLiteDatabase db, final int oldVersion, final int newVersion) {
        Log.d(TAG, "onUpgrade from " + oldVersion + " to " + newVersion);

        // Stores the configured mapix version rather than newVersion; any value other than -1
        // sends initDB down the upgrade path and becomes versionId. Example: getMapixVersion()
        // returning 42 leads to setInstalledDatabaseVersion(ctx, 42) after a successful transfer.
        mSharedDatas.bUpgrade = Configuration.getInstance().getMapixVersion();
    }

    protected UpgradeReturnValue prepareAndUpgradeDataBase() throws IOException {

        Log.d(UPGRADE_DATABASE, "Start");

        // Closes the helper's connection before its file is overwritten; the next
        // getWritableDatabase opens the new file.
        close();

        return upgradeDataBase(mCtx,
                mSharedDatas.bCreate,
                mSharedDatas.bUpgrade,
                mSharedDatas.newDatabaseAvailable,
                new OnBDDUpgradeListener() {

                    @Override
                    public void onUpdateBddFromAssets() throws IOException {
                        // The asset entry has the same name as the database.
                        copyDataBase(mCtx.getAssets().open(mBdName));
                    }

                    @Override
                    public void onUpdateBddFromNetwork() throws IOException {
                        String savePath = UpdateJobIntentService.getUpdateFilePath(mCtx);
                        // Runs on the downloaded file while the current database still sits at its
                        // path, because the merge attaches and reads it; only then is the merged
                        // file copied over it.
                        updateNewDatabase(savePath);

                        copyDataBase(new FileInputStream(savePath));
                    }

                }, new MApixSystemListener() {
                    @Override
                    public int getDownloadedMapixDatabaseVersion(final Context ctx) {
                        return PrefsHelper.getDownloadedDatabaseVersion(ctx);
                    }

                    @Override
                    public int getMapixVersion() {
                        return Configuration.getInstance().getMapixVersion();
                    }

                    @Override
                    public UpdateJobIntentService.UpdateInfo getUpdateInfo() throws IOException, JSONException {
                        return UpdateJobIntentService.getUpdateInfo();
                    }
                });
    }

    /**
     * Decides what to copy from the flags alone. Trace: not created, bddUpgradeNb -1, new database
     * available, configured version 10, downloaded 12, server 12: no asset copy, the network copy
     * runs, and the result is returnDLValue SUCCESSFUL with versionId 12.
     */
    protected static UpgradeReturnValue upgradeDataBase(final Context ctx,
                                                        final boolean isBddCreated,
                                                        final int bddUpgradeNb,
                                                        final boolean isNewDatabaseAvailable,
                                                        final OnBDDUpgradeListener listener,
                                                        final MApixSystemListener mapixSysListener) throws IOException {

        UpgradeReturnValue res = new UpgradeReturnValue();

        Log.d(UPGRADE_DATABASE, "Create or upgrade : " + isBddCreated + "*" + bddUpgradeNb);
        // A freshly created or upgraded schema is replaced with the asset copy; on creation alone
        // bddUpgradeNb is -1, so versionId stays -1 unless the network path sets it.
        if (isBddCreated || bddUpgradeNb != -1) {
            Log.d(UPGRADE_DATABASE, "copyDataBase");
            if(listener != null) {
                listener.onUpdateBddFromAssets();
            }
            res.returnUpgradeValue = UpgradeReturnValue.SUCCESSFUL; // res.returnUpgradeValue = 2
            res.versionId = bddUpgradeNb;
        }

        Log.d(UPGRADE_DATABASE, "New version : " + isNewDatabaseAvailable);
        if (isNewDatabaseAvailable) {
            final int dowloadedDbVersion = mapixSysListener.getDownloadedMapixDatabaseVersion(ctx);
            final int deviceDbVersion;

            // Compares against the version just installed from the assets, or against the
            // configured version when no upgrade ran.
            if (bddUpgradeNb == -1) {
                deviceDbVersion = mapixSysListener.getMapixVersion();
            } else {
                deviceDbVersion = bddUpgradeNb;
            }

            Log.d(UPGRADE_DATABASE, "New version, actual vs version dled: "
                    + deviceDbVersion + " vs " + dowloadedDbVersion);
            // Equal versions mean the download matches the device, so nothing is copied and
            // returnDLValue stays NO_ACTION.
            if (deviceDbVersion != dowloadedDbVersion) {
                try {
                    // La version de la bdd présente dans les assets n'est pas la bonne.
                    // On regarde si on a téléchargé la dernière version du serveur.
                    UpdateJobIntentService.UpdateInfo serverVersion = mapixSysListener.getUpdateInfo();

                    Log.d(UPGRADE_DATABASE, "New version, serveur info vs version downloaded: " + serverVersion.getVersion() + " vs " + dowloadedDbVersion);
                    // Only a download matching the server's latest version is installed; a stale
                    // one (downloaded 12, server 13) is skipped without error.
                    if (serverVersion.getVersion() == dowloadedDbVersion) {
                        Log.d(UPGRADE_DATABASE, "copyDataBase");

                        if(listener != null) {
                            listener.onUpdateBddFromNetwork();
                        }

                        res.returnDLValue = UpgradeReturnValue.SUCCESSFUL; // res.returnDLValue = 2
                        res.versionId = dowloadedDbVersion;
                    }

                } catch (Exception e) {
                    // Any exception here, including IOException or SQLException from
                    // onUpdateBddFromNetwork, is caught and reported as FAIL_JOIN_SERVER, which
                    // makes initDB keep the downloaded file.
                    Log.e(UPGRADE_DATABASE, "error: " + e.getMessage());
                    res.returnDLValue = UpgradeReturnValue.FAIL_JOIN_SERVER; // res.returnDLValue = 1
                }
            }
        }

        Log.d(UPGRADE_DATABASE, "Finish with " + res.toJson());

        return res;
    }

    /**
     * Merges the current user data into the downloaded file, in place. Every failure except index
     * creation closes the handle and rethrows; the current database is only read.
     */
    private void updateNewDatabase(String path)
            throws SQLException {
        SQLiteDatabase newDB = SQLiteDatabase.openDatabase(path, null, SQLiteDatabase.OPEN_READWRITE);

        // The attached path is resolved from DatabaseManager's database name, not from mBdName.
        String currentDBPath = mCtx.getDatabasePath(DatabaseManager.getDatabasename()).toString();
        try {

            // On attache la BDD courante à la nouvelle BDD
            newDB.execSQL("ATTACH DATABASE '" + currentDBPath + "' AS currentDb");
            Log.d(UPDATE_SERVICE, "Current database loaded");
        } catch (SQLException e) {
            Log.e(UPDATE_SERVICE, "Failed to load current database : " + e.getMessage());
            newDB.close();
            throw e;
        }

        try {
            // Without IF NOT EXISTS this fails when the index already exists; the error is only
            // logged and the merge continues.
            newDB.execSQL("CREATE INDEX idx_sid_stoparea ON stoppoint_in_direction(stoparea_id);");
        } catch (SQLException e) {
            Log.e(UPDATE_SERVICE, "Failed optimize database : " + e.getMessage());
        }

        // On recréé les tables non présentes dans la nouvelle BDD
        Cursor c = null;
        // Each table is recreated and its rows copied. A table missing from the current database
        // aborts the update with SQLException.
        for (String tableName : TABLES_TO_COPY) {
            try {
                String[] columns = new String[]{"sql"};
                String[] selectionArgs = new String[]{tableName};
                String str = "type = 'table' AND name = ?";
                // The definition is read from the attached database's sqlite_master, so the
                // recreated table has the current schema; the table name is bound as an argument.
                c = newDB.query("currentDb.sqlite_master", columns, str, selectionArgs, null, null, null);
                if (c != null) {
                    if (c.moveToFirst()) {
                        // On va recréer la table dans la nouvelle BDD
                        String tableStruct = c.getString(c.getColumnIndex("sql"));
                        // On supprime l'ancienne table si déjà présente (même si en général
                        // ce n'est pas le cas)
                        newDB.execSQL("DROP TABLE IF EXISTS " + tableName + ";");
                        // The stored CREATE statement names the table without a schema, so SQLite
                        // creates it in main, which is the downloaded file.
                        newDB.execSQL(tableStruct);
                        // SELECT * lines up because both tables now share one definition and
                        // column order.
                        newDB.execSQL("INSERT INTO main." + tableName + " SELECT * FROM currentDb." + tableName);
                        Log.d(UPDATE_SERVICE, "Table \"" + tableName + "\" created");
                    } else {
                        throw new SQLException("Definition of table + \"" + tableName + "\" not found.");
                    }
                }
            } catch (SQLException e) {
                Log.e(UPDATE_SERVICE, "Failed to create table \"" + tableName + "\" : " + e.getMessage());
                newDB.close();
                throw e;
            } finally {
                // The cursor is closed after each table, including when the exception is rethrown.
                if (c != null) {
                    c.close();
                }
            }
        }

        // On conserve les coordonnées existante pour le fond
        try {
            // Keeps the current x/y for every stoparea row; a row whose _id is absent from the
            // current database gets NULL, because the subquery returns no row.
            newDB.execSQL("UPDATE main.stoparea SET x = (SELECT x FROM currentDB.stoparea WHERE _id = main.stoparea._id),"
                    + "     y = (SELECT y FROM currentDB.stoparea WHERE _id = main.stoparea._id)");
            Log.d(UPDATE_SERVICE, "x/y in stoparea successfully loaded");
        } catch (SQLException e) {
            Log.e(UPDATE_SERVICE, "Failed to fill x/y in stoparea table : " + e.getMessage());
            newDB.close();
            throw e;
        }

        // The caller copies this file over the current database after it is detached and closed.
        newDB.execSQL("DETACH DATABASE currentDB");
        newDB.close();
    }

    /**
     * Opens the database and, when the shared flags call for it, replaces or purges it, then
     * returns a writable handle. Copy and open failures are rethrown as Error.
     */
    public SQLiteDatabase initDB() {
        Log.d(TAG, "initDB");

        // Test de la base de données
        try {
            // This test open runs onCreate or onUpgrade, which set the flags read below; closing
            // it frees the file for replacement.
            getWritableDatabase();
            close();
        } catch (SQLiteException e) {
            Log.e(TAG, "error: " + e.getMessage());
            throw new Error("Error opening database");
        }

        if (mSharedDatas.bCreate) {
            // Creation de la nouvelle BDD
            Log.d(TAG, "Starting creating database");
            try {
                UpgradeReturnValue res = prepareAndUpgradeDataBase();
                // bCreate is cleared only when something was copied; otherwise it stays set in the
                // shared data.
                if (res.isAnyUpgradeDone()) {
                    mSharedDatas.bCreate = false;
                }
            } catch (IOException e) {
                Log.e(TAG, "error: " + e.getMessage());
                throw new Error("Error copying database");
            }
            Log.d(TAG, "Finished creating database");

        } else if (mSharedDatas.bUpgrade != -1
                || mSharedDatas.newDatabaseAvailable) {
            // Update BDD

            // Récupération des historics
            Log.d(TAG, "Starting database upgrade");
            try {
                // Save the old database
                Log.d(TAG, "Saving old database");
                // The current file is saved as .old before replacement; if that copy fails the
                // upgrade stops with Error.
                if (!FileUtils.copyFile(mSharedDatas.dbPath, mSharedDatas.dbPath + ".old")) {
                    throw new IOException("the old database could not be saved");
                }

                // Source and target are both this helper's writable database; the network flag is
                // passed to the transfer helper.
                final DatabaseTransfertHelper transfertHelper =
                        new DatabaseTransfertHelper(mSharedDatas.newDatabaseAvailable) {

                            // Action sur la database source
                            @Override
                            public SQLiteDatabase getFromDb() {
                                return DatabaseHelper.this.getWritableDatabase();
                            }

                            @Override
                            public SQLiteDatabase getToDb() {
                                // Ajout seulement sur la nouvelle base
                                return DatabaseHelper.this.getWritableDatabase();
                            }

                            @Override
                            public boolean doAction(final int modifiedTables) {

                                // Replace the database to the new database version
                                Log.d(TAG, "Replacing old database by new one");

                                UpgradeReturnValue newVersion;
                                try {
                                    newVersion =
                                            DatabaseHelper.this.prepareAndUpgradeDataBase();
                                } catch (IOException e) {
                                    Log.e(TAG, "error: " + e.getMessage());
                                    throw new Error("Error copying database");
                                }
                                // The result is kept in the inherited moreInfo; initDB reads it
                                // back through getMoreInfo after doTransfert.
                                moreInfo = newVersion;
                                // When nothing was copied, the existing database is cleaned with
                                // the same 255 passed to doTransfert, and its poi table is
                                // emptied.
                                if (!newVersion.isAnyUpgradeDone()) {
                                    final SQLiteDatabase db = getFromDb();
                                    cleanFromDB(db, 255);
                                    db.delete("poi", null, null);
                                    db.close();
                                }
                                return true;
                            }
                            @Override
                            public boolean isFromAndToDBSame() {
                                return false;
                            }

                            @Override
                            public void doReport(int nbTable) { }

                            @Override
                            public void doReportEnd(int errorFlag) { }

                            @Override
                            public void onErrorDuringloadDatas(int onErrorTable){
                                Log.d(TAG, "Error during the bdd data transfert." );
                            }
                        };

                Log.d(TAG, "Data transfert: start");
                final boolean backupSaveSuccessful = transfertHelper.doTransfert(255, /*allowDuplicate*/false);
                Log.d(TAG, "Data transfert: end");
                // Si le back up de la base est un succès, on peut enfin le remettre dans la nouvelle base.
                if(backupSaveSuccessful) {
                    UpgradeReturnValue res = (UpgradeReturnValue) transfertHelper.getMoreInfo();

                    Log.d(TAG, "Deleting the old database");
                    File f = new File(UpdateJobIntentService.getUpdateFilePath(mCtx));
                    // The downloaded file is deleted unless the server could not be joined; a
                    // stale download that was skipped is deleted too.
                    if (f.exists() && res.returnDLValue != UpgradeReturnValue.FAIL_JOIN_SERVER) {
                        Log.d(TAG, "Deleting the MApix database");
                        f.delete();
                    }

                    // -1 means no version was installed, so the stored version is left as it is.
                    if (res.versionId != -1) {
                        Log.d(TAG, "Updating the referentiel version (" + res.versionId + ")");
                        PrefsHelper.setInstalledDatabaseVersion(mCtx, res.versionId);
                    }

                    // Only bUpgrade is reset; newDatabaseAvailable is not changed here.
                    mSharedDatas.bUpgrade = -1;
                }

                // The .old backup is removed through Context.deleteDatabase whether or not the
                // transfer succeeded.
                mCtx.deleteDatabase(mBdName + ".old");
                Log.d(TAG, "Data inserted");
            } catch (IOException e) {
                Log.e(TAG, "error: " + e.getMessage());
                throw new Error("Data inserted");
            }
            Log.d(TAG, "Finished database upgrade");
        } else {
            // Historics purge
            final SQLiteDatabase db = getWritableDatabase();
            // Neither an upgrade nor a download: a purge runs through DatabaseTransfertHelper with
            // the same database as source, and reports progress by broadcast.
            new DatabaseTransfertHelper(false) {

                @Override
                public SQLiteDatabase getFromDb() {
                    return db;
                }

                @Override
                public SQLiteDatabase getToDb() {
                    return null;
                }

                @Override
                public boolean isFromAndToDBSame() {
                    return true;
                }

                @Override
                public boolean doAction(final int impactedTables) {
                    Log.d(TAG, "DatabaseTransfertHelper doAction isPurgeInProgress: " + isPurgeInProgress);
                    cleanFromDB(db, impactedTables);
                    if (isPurgeInProgress) {
                        sendPurgeBroadcast(80);
                    }
                    // Returns false when no table was impacted (impactedTables 0).
                    return impactedTables != 0;
                }

                @Override
                public void doReport(int nbTable) {
                    Log.d(TAG, "DatabaseTransfertHelper doReport nbTable: " + nbTable);
                    // Progress grows by ten per table: table 3 sends 30.
                    sendPurgeBroadcast(nbTable * 10);
                }

                @Override
                public void doReportEnd(int errorFlag) {
                    Log.d(TAG, "DatabaseTransfertHelper doReportEnd isPurgeInProgress: " + isPurgeInProgress);
                    if (isPurgeInProgress) {
                        sendPurgeBroadcast(100);
                    }
                }

                @Override
                public void onErrorDuringloadDatas(int onErrorTable){
                    Log.d(TAG, "L'application ne doit jamais pass\u00e9 ici !" );
                }
            }.doTransfert(
                    189,
                    /* allowDuplicate */true);
        }

        // Suppression de la base de données sur le stockage externe
        deleteDatabaseOnExternalStorage();
        
        // Reopened because the file may have been replaced; SQLiteOpenHelper makes a new
        // connection after close.
        return getWritableDatabase();
    }

    /**
     * Sends a broadcast with action DB_PURGE_IN_PROGRESS and the given value in the int extra
     * "progress".
     */
    private void sendPurgeBroadcast(int value) {
        Intent i = new Intent(DatabaseHelper.DB_PURGE_IN_PROGRESS);
        i.putExtra("progress", value);
        mCtx.sendBroadcast(i);
    }

    /**
     * Copies the given database stream to the database path
     *
     * @throws IOException if problem with stream
     */
    private void copyDataBase(InputStream myInput) throws IOException {
        // The target is dbPath from the shared data, not a path derived from mBdName.
        DatabaseManager.copyDataBase(myInput, mSharedDatas.dbPath);
    }

    /**
     * Delete database file on external storage
     */
    private void deleteDatabaseOnExternalStorage() {
        // Removes a ratp.db left in the app's external files directory; the log line is written
        // whether or not a file existed.
        File database = new File(mCtx.getExternalFilesDir(null) + File.separator + "ratp.db");
        if (database != null && database.exists()) {
            database.delete();
        }
        Log.d(TAG, "File '" + database.getAbsolutePath() + "' deleted!");
    }
}
