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

    /**
     * Set by onCreate and onUpgrade while the super constructor opens the database; it has no
     * initializer, so it keeps that value.
     */
    private boolean mInstall;

    public RatpDbHelper(final Context context) {
        super(new AppContext(context), NAME, VERSION);
        // The file is replaced once the helper's own open is over, not while it is being opened.
        if (mInstall) {
            try {
                installDatabase(getDatabaseAssetsStream());
            } catch (IOException e) {
                throw new IllegalStateException("Unable to install " + NAME, e);
            }
        }
    }

    @Override
    protected SQLiteDatabase getSQLiteDatabase() {
        return getReadableDatabase();
    }

    @Override
    public void onCreate(final SQLiteDatabase db) {
        // Both first creation and any version change install the database from the assets
        // stream, in the constructor.
        mInstall = true;
    }

    @Override
    public void onUpgrade(final SQLiteDatabase db, final int oldVersion, final int newVersion) {
        mInstall = true;
    }
}
