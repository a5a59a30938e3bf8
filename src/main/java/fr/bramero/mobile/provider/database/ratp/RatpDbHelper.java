package fr.bramero.mobile.provider.database.ratp;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import fr.bramero.mobile.provider.database.AbstractDbHelper;
import fr.bramero.mobile.tools.helpers.AppContext;

import java.io.IOException;

/**
 * Helper for the bundled "ratp.db"; connections are opened read-only through getSQLiteDatabase.
 */
public class RatpDbHelper extends AbstractDbHelper {

    private static final String NAME    = "ratp.db";
    private static final int VERSION    = 1;

    public RatpDbHelper(final Context context) {
        super(new AppContext(context), NAME, VERSION);
    }

    @Override
    protected SQLiteDatabase getSQLiteDatabase() {
        return getReadableDatabase();
    }

    @Override
    public void onCreate(final SQLiteDatabase db) {
        try {
            // Both first creation and any version change install the database from the assets
            // stream.
            installDatabase(getDatabaseAssetsStream());
        } catch (IOException e) {
            throw new IllegalStateException("Unable to install " + NAME, e);
        } catch (Exception e) {
            // installDatabase ends with open(), which throws "getDatabase called recursively"
            // while the database is being created; the copied file is used once onCreate returns.
        }
    }

    @Override
    public void onUpgrade(final SQLiteDatabase db, final int oldVersion, final int newVersion) {
        try {
            installDatabase(getDatabaseAssetsStream());
        } catch (Exception e) { }
    }
}
