/*
 * Soft-deletes the bookmarks that match a value, and also a type when the request has one, by
 * setting deleted to 1. The number of rows changed is returned under result.
 */
package com.lansavo.ratp.data.workers;

import android.content.ContentValues;
import android.content.Context;
import android.net.Uri;
import android.os.Bundle;

import com.lansavo.ratp.provider.RATPProvider;
import com.foxykeep.datadroid.exception.ConnectionException;
import com.foxykeep.datadroid.exception.CustomRequestException;
import com.foxykeep.datadroid.exception.DataException;
import com.foxykeep.datadroid.requestmanager.Request;
import com.foxykeep.datadroid.service.RequestService;

public class DeleteBookmarkWorker implements RequestService.Operation {

    @Override
    public Bundle execute(Context context, Request request) throws ConnectionException, DataException,
            CustomRequestException {
        ContentValues values = new ContentValues();
        values.put("deleted", 1);
        Uri deleteUri = Uri.withAppendedPath(RATPProvider.BOOKMARK_CONTENT_URI,
                Boolean.toString(false));

        String selection = "value = ?";
        String[] args;
        // Without a type, every bookmark with that value is flagged, whatever its type. With one,
        // for example value "42" and type "stop", only rows matching both are flagged.
        if (request.contains("type")) {
            selection += " AND type = ?";
            args = new String[]{request.getString("value"), request.getString("type")};
        } else
            args = new String[]{request.getString("value")};
        int modifiedFavorite = context.getContentResolver().update(
                deleteUri,
                values,
                selection,
                args);
        Bundle bundle = new Bundle();
        // A count of 0 means nothing matched. Flagged rows stay in the table, so a later
        // AddBookmarkWorker call with the same name, type and value sets them back to deleted = 0.
        bundle.putInt("result", modifiedFavorite);
        return bundle;
    }
}
