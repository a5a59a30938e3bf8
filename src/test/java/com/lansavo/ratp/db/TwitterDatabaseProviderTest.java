/*
 * Writes one cache row through the provider's content URI, then reads it back with the table's
 * cache projection, checking that the stored result survives the round trip.
 */
package com.lansavo.ratp.db;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;

import com.lansavo.ratp.OlderAppTestRunner;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;

/** A request's result written to the cache table is kept there, under its key. */
@RunWith(OlderAppTestRunner.class)
public class TwitterDatabaseProviderTest {

    @Test
    public void aRequestsResultIsKeptInTheCache() {
        Context app = RuntimeEnvironment.getApplication();
        // Built from the provider's authority for this context and the cache table name, so insert
        // and query both address that table.
        Uri cache = Uri.parse("content://" + TwitterDatabaseProvider.getAuthority(app) + "/" + DBHelperTwitterUser.TABLE_CACHE);
        ContentValues values = new ContentValues();
        values.put("url", "https://example.com/timeline");
        values.put("result", "[]");
        values.put("timestamp", 1L);
        app.getContentResolver().insert(cache, values);

        // PARAMS_CACHE fixes the column order of the returned cursor.
        Cursor kept = app.getContentResolver().query(cache, DBHelperTwitterUser.PARAMS_CACHE, null, null, null);
        assertTrue(kept != null && kept.moveToFirst());
        // Column 1 of that projection holds the result; the index depends on the array's order.
        assertEquals("[]", kept.getString(1));
        kept.close();
    }
}
