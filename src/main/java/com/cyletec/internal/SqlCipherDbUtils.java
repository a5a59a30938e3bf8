/*
 * Static helpers for SQLite files managed by Room and SQLCipher. They cover a path in the
 * no-backup directory, a check that treats a failed SQLCipher read as encryption, and a Room
 * callback that runs VACUUM on each open. They also clear a database, falling back to deleting it,
 * and export an encrypted database into a second file. clearOrDeleteDatabase relies on
 * deleteOrMoveDatabase, which renames a file it cannot delete so that the original path is freed.
 */
package com.cyletec.internal;

import android.content.Context;
import android.database.SQLException;
import android.database.sqlite.SQLiteException;

import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteDatabase;

import java.io.File;

import net.zetetic.database.sqlcipher.SQLiteDatabase;

public final class SqlCipherDbUtils {
    private static final String TAG = "km";

    private SqlCipherDbUtils() { }

    public static final int DEFAULT_FLAGS = 0;

    /**
     * Files in this directory are excluded from Android auto backup.
     */
    public static File noBackupFile(Context context, String fileName) {
        return new File(context.getNoBackupFilesDir(), fileName);
    }

    public static boolean isEncrypted(File dbFile) {
        if (dbFile.exists()) {
            // The native SQLCipher library must be loaded before its database classes are used.
            System.loadLibrary("sqlcipher");

            // reading an encrypted database without its key fails
            try (net.zetetic.database.sqlcipher.SQLiteDatabase db = net.zetetic.database.sqlcipher.SQLiteDatabase.openDatabase(
                    dbFile.getAbsolutePath(),
                    "",
                    null,
                    net.zetetic.database.sqlcipher.SQLiteDatabase.OPEN_READONLY,
                    null
            )) {
                db.getVersion();
            } catch (SQLiteException e) {
                // Only a SQLiteException counts as encrypted; a missing file returns false without
                // being opened, and a successful read also returns false.
                return true;
            }
        }

        return false;
    }

    public static RoomDatabase.Callback vacuumOnOpenCallback() {
        return new RoomDatabase.Callback() {
            @Override
            public void onOpen(SupportSQLiteDatabase db) {
                super.onOpen(db);
                File file = new File(db.getPath());
                file.length();
                db.getPath();

                try {
                    // Runs on every open, after Room's own setup in super.onOpen; VACUUM rebuilds
                    // the file and can shrink it, and a failure lets the open continue.
                    db.execSQL("VACUUM");
                } catch (SQLException e) {
                    // a failed vacuum is ignored
                }

                file.length();
            }
        };
    }

    public static void clearOrDeleteDatabase(
            RoomDatabase database,
            File file,
            MaybeRunner errorReporter
    ) {
        System.nanoTime();
        file.length();
        // A null or closed database is never cleared; its file is deleted or moved directly.
        if (database != null && database.isOpen()) {
            try {
                file.getName();
                // On success the database is emptied and then closed, so the caller must not reuse
                // this RoomDatabase.
                database.clearAllTables();
                database.close();
                file.getName();
                System.nanoTime();
            } catch (Exception e) {
                // The failure goes to errorReporter as a callable that builds the metric; then the
                // database is closed if it is still open, and its file is removed instead.
                errorReporter.subscribeCallable(() -> buildClearFailure(e, file));
                if (database.isOpen()) database.close();
                deleteOrMoveDatabase(file);
                file.getName();
                System.nanoTime();
            }
        } else {
            deleteOrMoveDatabase(file);
            file.getName();
            System.nanoTime();
        }
        file.length();
    }

    private static Metric buildClearFailure(Exception e, File file) {
        return new DatabaseError.Builder(e)
                .withDatabase(file.getName())
                .withComment("Unexpected exception when trying to clear all db tables, will try to delete DB instead")
                .build();
    }

    public static void deleteOrMoveDatabase(File file) {
        // deleteDatabase removes the file together with its journal, WAL and shared-memory
        // companions; a missing file skips everything.
        if (file.exists() && android.database.sqlite.SQLiteDatabase.deleteDatabase(file)) return;
        if (file.exists()) {
            // Example: app.db becomes app.db.<nanoTime> in the same directory, freeing the
            // original name; whichever file remains is queued for deleteOnExit.
            File deletedFile = new File(file.getParent(), file.getName() + "." + System.nanoTime());
            if (!file.renameTo(deletedFile)) {
                file.deleteOnExit();
            } else {
                deletedFile.deleteOnExit();
            }
        }
    }

    public static void migrateToEncrypted(File plaintextDb, File encryptedDb, String passPhrase) {
        // Proceeds only when isEncrypted reports the source as encrypted; the source is then
        // opened read-write with passPhrase.
        if (!isEncrypted(plaintextDb)) {
            return;
        }
        final net.zetetic.database.sqlcipher.SQLiteDatabase plaintext = SQLiteDatabase.openDatabase(
                plaintextDb.getAbsolutePath(),
                passPhrase,
                null,
                net.zetetic.database.sqlcipher.SQLiteDatabase.OPEN_READWRITE,
                null
        );
        // The target file is attached under the alias plaintext, and sqlcipher_export copies every
        // table, index and row into it.
        plaintext.rawExecSQL("ATTACH DATABASE '" + encryptedDb.getAbsolutePath() + "' as plaintext KEY ''");
        plaintext.rawExecSQL("SELECT sqlcipher_export('plaintext')");
        plaintext.rawExecSQL("DETACH DATABASE plaintext");
        // The user version, which Room uses as the schema version, is read from the source and
        // written to the target afterwards.
        final int plaintextVersion = plaintext.getVersion();
        plaintext.close();

        final net.zetetic.database.sqlcipher.SQLiteDatabase encrypted = SQLiteDatabase.openDatabase(
                encryptedDb.getAbsolutePath(),
                "",
                null,
                net.zetetic.database.sqlcipher.SQLiteDatabase.OPEN_READWRITE,
                null
        );
        encrypted.setVersion(plaintextVersion);
        encrypted.close();
    }
}
