package fr.bramero.mobile.provider.database;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.support.annotation.WorkerThread;

import fr.bramero.mobile.tools.helpers.AppContext;
import fr.bramero.mobile.tools.utils.FileUtils;
import fr.bramero.mobile.tools.utils.L;

import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * @brief Provide some helpful SQLiteOpenHelper's methods.
 */
public abstract class AbstractDbHelper extends SQLiteOpenHelper {

    /**
     * Application context taken from AppContext. It is used for the assets and the database path.
     */
    private final Context mAppContext;
    private final String mPath;
    private SQLiteDatabase mDatabase;

    /**
     * The constructor calls open, which runs the subclass getSQLiteDatabase before the subclass
     * constructor body. Overrides must not depend on subclass fields.
     */
    @WorkerThread
    public AbstractDbHelper(final AppContext appContext, final String name, final int version) {
        super(appContext.get(), name, null, version);
        mAppContext = appContext.get();
        // Absolute file in the app's databases folder. installDatabase overwrites this file.
        mPath = mAppContext.getDatabasePath(name).toString();
        open();
    }

    /** @brief Open the DB handler. */
    protected abstract SQLiteDatabase getSQLiteDatabase();

    /** @brief Get an input stream from the named file in the {@link android.content.res.AssetManager}. */
    protected InputStream getDatabaseAssetsStream() {
        // The asset must share the database name. On failure the error is logged and null is
        // returned, not thrown.
        InputStream inputStream = null;
        try {
            inputStream = mAppContext.getAssets().open(getDatabaseName());
        } catch (Exception e) {
            L.e("Error during recover database " + getDatabaseName() + " from assets", e);
        }
        return inputStream;
    }

    /** @brief Copy database file from assets folder to databases folder. */
    protected void installDatabase(final InputStream streamNewDatabase) throws IOException {

        // First, close current database
        close();

        // Then install the new one (copy new one to old one)
        final OutputStream outputStream = new FileOutputStream(getDatabasePath());
        // The connection is already closed before the file is overwritten. If the copy fails, the
        // exception is thrown before open, so the database stays closed.
        if (!FileUtils.copyFile(streamNewDatabase, outputStream)) {
            final IOException exception = new IOException("Impossible to install database " + getDatabaseName() + " from assets");
            L.e("Error during install database " + getDatabaseName(), exception);
            throw exception;
        }

        // Next, open the new one
        open();
    }

    /** @brief Open a DB connexion. */
    public void open() {
        // Repeated calls keep the existing handle.
        if (mDatabase == null) {
            mDatabase = getSQLiteDatabase();
        }
    }

    /** @brief Gets {@link String} database path.  */
    public String getDatabasePath() {
        return mPath;
    }

    /** @brief Close the database. */
    @Override
    public void close() {
        // Clearing the handle lets a later open fetch a fresh one, for example after
        // installDatabase.
        if (mDatabase != null) {
            mDatabase.close();
            mDatabase = null;
        }
    }
}
