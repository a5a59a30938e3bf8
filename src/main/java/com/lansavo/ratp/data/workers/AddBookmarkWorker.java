/*
 * Saves a bookmark from the request's fields into the bookmark table, either reviving a matching
 * row or adding a new one at the end of the order. It first looks for a row with the same name,
 * type and value. If one exists, that row is updated in place, which also resets its deleted flag
 * and its home and work flags. Otherwise the largest stored ordre is read and the new row gets the
 * next position. The operation returns null, so callers get no result bundle.
 */
package com.lansavo.ratp.data.workers;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;

import com.lansavo.ratp.RatpApplication;
import com.lansavo.ratp.provider.RATPProvider;
import com.foxykeep.datadroid.exception.ConnectionException;
import com.foxykeep.datadroid.exception.CustomRequestException;
import com.foxykeep.datadroid.exception.DataException;
import com.foxykeep.datadroid.requestmanager.Request;
import com.foxykeep.datadroid.service.RequestService;

public class AddBookmarkWorker implements RequestService.Operation {
    @Override
    public Bundle execute(Context context, Request request) throws ConnectionException, DataException,
            CustomRequestException {
        // The home and work flags become 0 or 1 integers because the columns store them as
        // numbers.
        final int isHome = request.getBoolean("IsHome") ? 1 : 0;
        final int isWork = request.getBoolean("IsWork") ? 1 : 0;

        final String type = request.getString("type");
        final String name = request.getString("name");
        final String value = request.getString("value");

        final ContentValues values = new ContentValues();
        // Every save writes deleted = 0, in both branches. Re-adding a bookmark that was
        // soft-deleted therefore brings the old row back instead of creating a second one.
        values.put("deleted", 0);
        values.put("is_home", isHome);
        values.put("is_work", isWork);
        values.put("name", name);
        values.put("type", type);
        values.put("value", value);

        // The lookup matches on the same three columns as the update below, so the existence check
        // and the update target the same rows.
        Cursor favoriteCursor = RatpApplication
                .getInstance()
                .getContentResolver()
                .query(RATPProvider.BOOKMARK_CONTENT_URI, RATPProvider.ProviderConstants.BOOKMARK_COLUMNS,
                        "name = ? AND type = ? AND value = ?", new String[] {
                                name, type, value
                        }, null);
        // A null cursor counts as "not found" and sends control to the insert branch.
        final boolean alreadyExists = favoriteCursor != null && favoriteCursor.getCount() > 0;
        if (favoriteCursor != null) {
            favoriteCursor.close();
        }

        if (alreadyExists) { // Exist
            context.getContentResolver().update(RATPProvider.BOOKMARK_CONTENT_URI,
                    values,
                    "name = ? AND type = ? AND value = ?",
                    new String[] {
                            name, type, value
                    });
        } else { // Not exist
            Cursor cursor = context.getContentResolver().query(RATPProvider.BOOKMARK_CONTENT_URI,
                    new String[] {
                        "max(ordre)"
                    },
                    null, // selection:null = all rows
                    null, // selectionArgs
                    null // sortorder
                    );
            cursor.moveToNext();
            int max = cursor.getInt(0);
            cursor.close();

            // Example: if the highest ordre stored is 4, the new bookmark is inserted with ordre
            // 5.
            values.put("ordre", max + 1);

            // The URI ends in the segment "false", which is read by the provider. The delete
            // workers use the same form of appending a flag to the URI.
            context.getContentResolver().insert(Uri.withAppendedPath(RATPProvider.BOOKMARK_CONTENT_URI,
                    Boolean.toString(false)), values);
        }

        return null;
    }
}
