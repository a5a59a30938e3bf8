package com.lansavo.ratp.db;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.ContentValues;
import android.database.Cursor;
import android.net.Uri;

import com.lansavo.ratp.OlderAppTestRunner;
import com.lansavo.ratp.bo.MaRatpUser;
import com.lansavo.ratp.data.DatabaseManager;
import com.lansavo.ratp.provider.RATPProvider;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;

/** A start on kept data (the splash opens the database again, which moves the kept user row back) keeps the signed-in user. */
@RunWith(OlderAppTestRunner.class)
public class DatabaseTransfertHelperTest {

    @Test
    public void aStartOnKeptDataKeepsTheSignedInUser() throws Exception {
        DatabaseManager.resetInstance(); // this start's database, not an earlier test's
        // the profile as the sign-in stores it
        MaRatpUser user = new MaRatpUser(new JSONObject("{\"login\": \"marie@example.com\", \"email\": \"marie@example.com\","
                + " \"firstname\": \"Marie\", \"lastname\": \"Durand\", \"civility\": 2, \"birthdate\": \"1985-04-12\","
                + " \"created_at\": \"2016-03-01 09:30:00\", \"updated_at\": \"2016-03-01 09:30:00\"}"));
        ContentValues values = new ContentValues();
        user.fillContentValue(values, false);
        RuntimeEnvironment.getApplication().getContentResolver().insert(Uri.withAppendedPath(RATPProvider.USER_URI, "true"), values);

        // the next start: SplashActivity.initSQLiteDB
        DatabaseManager.resetInstance();
        DatabaseManager.getInstance(RuntimeEnvironment.getApplication());

        Cursor kept = RuntimeEnvironment.getApplication().getContentResolver().query(RATPProvider.USER_URI, null, null, null, null);
        assertTrue(kept.moveToFirst());
        assertEquals("marie@example.com", kept.getString(kept.getColumnIndex("login")));
        assertEquals("1985-04-12", kept.getString(kept.getColumnIndex("birthdate")));
        kept.close();
    }
}
