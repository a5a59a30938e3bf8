/*
 * Soft-deletes one schedule bookmark by setting deleted = 1 on the row whose _id equals the
 * integer "FavoriteId" from the request, and returns null.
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

public class DeleteScheduleBookmarkWorker implements RequestService.Operation {

    @Override
    public Bundle execute(Context context, Request request) throws ConnectionException, DataException,
        CustomRequestException {
        final int favoriteId = request.getInt("FavoriteId");

        ContentValues values = new ContentValues();
        values.put("deleted", 1);

        final Uri deleteUri = Uri.withAppendedPath(RATPProvider.SCHEDULE_BOOKMARK_CONTENT_URI,
            Boolean.toString(false));

        // Selection arguments must be strings, so the int id is converted with String.valueOf, for
        // example 42 becomes "42".
        context.getContentResolver().update(deleteUri, values,
            "_id = ?", new String[] { String.valueOf(favoriteId) });

        return null;
    }

}
