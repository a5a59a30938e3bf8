/*
 * Inserts a history search through the provider, runs the delete worker on it directly, then
 * queries the provider to check that the row is gone. No account is registered at any point in the
 * test.
 */
package com.lansavo.ratp.data.workers;

import static org.junit.Assert.assertEquals;

import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;

import com.lansavo.ratp.OlderAppTestRunner;
import com.lansavo.ratp.data.RequestManagerHelper;
import com.lansavo.ratp.provider.RATPProvider;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;

/** A search kept only on the phone (never sent to the server) is deleted from the history with no account. */
@RunWith(OlderAppTestRunner.class)
public class DeleteHistoricWorkerTest {

    @Test
    public void aLocalOnlySearchIsDeletedWithoutAnAccount() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        // as MultiItineraryActivity stores a search
        ContentValues values = new ContentValues();
        values.put("origin", "Hôtel de Ville");
        values.put("origin_lat", 48.8573);
        values.put("origin_lon", 2.3514);
        values.put("destination", "Bastille");
        values.put("dest_lat", 48.853);
        values.put("dest_lon", 2.369);
        values.put("megalo_id", 0);
        // The insert URI carries a trailing false segment; parseId reads the new row's id from the
        // last segment of the returned URI.
        long id = ContentUris.parseId(app.getContentResolver().insert(Uri.withAppendedPath(RATPProvider.HISTORICS_CONTENT_URI, "false"), values));

        // The row id is cast to int for the request, and the worker is called here directly, so
        // the query below runs after execute returns.
        new DeleteHistoricWorker().execute(app, RequestManagerHelper.deleteHitoricRequest((int) id, 0));

        // Zero rows with that id means the worker removed the row.
        Cursor left = app.getContentResolver().query(RATPProvider.HISTORICS_CONTENT_URI, null, "_id = " + id, null, null);
        assertEquals(0, left.getCount());
        left.close();
    }
}
