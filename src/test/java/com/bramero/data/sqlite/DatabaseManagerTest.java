package com.bramero.data.sqlite;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;

import com.bramero.data.utils.Files;
import com.lansavo.ratp.OlderAppTestRunner;

import java.io.File;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;

/** A new database version installs the bundled referential in place of the installed one, with the user's data. */
@RunWith(OlderAppTestRunner.class)
public class DatabaseManagerTest {

    @Test
    public void anUpgradeInstallsTheNewReferentialAndKeepsTheBookmarks() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        // the installed referential, version 1, has lost its lines and holds a bookmark of the user
        File installed = app.getDatabasePath("ratp.db");
        installed.getParentFile().mkdirs();
        Files.copy(app.getAssets().open("ratp.db"), installed.getPath());
        SQLiteDatabase old = SQLiteDatabase.openDatabase(installed.getPath(), null, SQLiteDatabase.OPEN_READWRITE);
        old.execSQL("DELETE FROM line");
        old.execSQL("INSERT INTO bookmarks (type, value, name) VALUES ('address', '12 Rue des Lilas', 'Chez Paul')");
        old.close();

        DatabaseManager.getInstance(app).init(app, 2);

        SQLiteDatabase upgraded = SQLiteDatabase.openDatabase(installed.getPath(), null, SQLiteDatabase.OPEN_READWRITE);
        try {
            assertTrue(DatabaseUtils.queryNumEntries(upgraded, "line") > 0);
            assertEquals(1, DatabaseUtils.queryNumEntries(upgraded, "bookmarks", "name = ?", new String[]{"Chez Paul"}));
        } finally {
            upgraded.close();
        }
    }
}
