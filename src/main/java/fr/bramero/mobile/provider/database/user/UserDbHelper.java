/*
 * Opens the user database named by NAME at VERSION through the shared helper base, handing out a
 * writable connection. On first creation it closes the connection, asks installFromAssets to put
 * the file in place, logs and throws a RuntimeException when that reports false, and reopens the
 * connection afterwards. A version change runs onUpgrade, which leaves the database as it is.
 */
package fr.bramero.mobile.provider.database.user;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import fr.bramero.mobile.provider.database.AbstractDbHelper;
import fr.bramero.mobile.tools.helpers.AppContext;
import fr.bramero.mobile.tools.utils.L;

public class UserDbHelper extends AbstractDbHelper {

    private static final String NAME    = "user.db";
    private static final int VERSION    = 1;

    public UserDbHelper(final Context context) {
        super(new AppContext(context), NAME, VERSION);
    }

    @Override
    protected SQLiteDatabase getSQLiteDatabase() {
        return getWritableDatabase();
    }

    @Override
    public void onCreate(final SQLiteDatabase db) {
        close();

        if (!installFromAssets()) {
            final RuntimeException e = new RuntimeException("Impossible to install database " + getDatabaseName()+ " from assets");
            L.e("Error during install db from assets", e);
            throw e;
        }
        open();
    }

    private boolean installFromAssets() {
        return false;
    }

    @Override
    public void onUpgrade(final SQLiteDatabase db, final int oldVersion, final int newVersion) {
        // nothing to do for now
    }
}
