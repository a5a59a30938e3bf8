/*
 * Soft-deletes several schedule bookmarks by setting deleted = 1 on each row whose _id matches one
 * entry of the semicolon-separated "FavoriteId" request string. Unlike the plain bookmark version,
 * it discards the count of updated rows and returns null whether or not "FavoriteId" was present.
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

public class DeleteManyScheduleBookmarkWorker implements RequestService.Operation {

    @Override
    public Bundle execute(Context context, Request request) throws ConnectionException, DataException,
        CustomRequestException {
        final String favoriteId = request.getString("FavoriteId");

        if (favoriteId != null) {
            String[] favoriteIdArray = favoriteId.split(";");

            // Build the where clause, one placeholder per id
            StringBuilder whereClause = new StringBuilder();
            // For "3;7" the loop builds "_id = ? OR _id = ?", one placeholder per id, matching the
            // length of favoriteIdArray passed as arguments below.
            for (int i = 0; i < favoriteIdArray.length; i++) {
                if (i > 0) {
                    whereClause.append(" OR ");
                }

                whereClause.append("_id");
                whereClause.append(" = ");
                whereClause.append("?");
            }

            ContentValues values = new ContentValues();
            values.put("deleted", 1);

            final Uri deleteUri = Uri.withAppendedPath(RATPProvider.SCHEDULE_BOOKMARK_CONTENT_URI,
                Boolean.toString(false));

            // The ids go in as string selection arguments and are compared against _id. Nothing
            // from the update result is kept.
            context.getContentResolver().update(deleteUri, values, whereClause.toString(), favoriteIdArray);
        }

        return null;
    }

}
