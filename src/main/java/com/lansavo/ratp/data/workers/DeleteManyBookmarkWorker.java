/*
 * Soft-deletes several bookmarks in one call. It reads a semicolon-separated "value" string from
 * the request and builds a where clause with one placeholder per element. It then sets deleted = 1
 * on every matching bookmark row through the content resolver. The count of updated rows is
 * returned under "result", and a request without "value" yields a null bundle.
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

public class DeleteManyBookmarkWorker implements RequestService.Operation {

    @Override
    public Bundle execute(Context context, Request request) throws ConnectionException, DataException,
        CustomRequestException {
        Bundle bundle = null;

        String value = request.getString("value");

        if (value != null) {
            // String.split drops trailing empty strings, so "12;34;" gives two elements, while
            // "12;;34" gives three, the middle one empty.
            String[] valueArray = value.split(";");

            // Build the where clause, one placeholder per value
            StringBuilder whereClause = new StringBuilder();
            // For ["12", "34"] the loop builds "value = ? OR value = ?", so the placeholder count
            // always equals valueArray.length, which the update needs because valueArray is passed
            // as the selection arguments.
            for (int i = 0; i < valueArray.length; i++) {
                if (i > 0) {
                    whereClause.append(" OR ");
                }

                whereClause.append("value");
                whereClause.append(" = ");
                whereClause.append("?");
            }

            ContentValues values = new ContentValues();
            values.put("deleted", 1);

            // The path segment "false" is appended here, unlike the "true" segment that
            // FillDatabaseWorker appends when inserting.
            final Uri deleteUri = Uri.withAppendedPath(RATPProvider.BOOKMARK_CONTENT_URI,
                Boolean.toString(false));

            // The rows are flagged rather than removed, so only queries that filter on deleted = 0
            // stop seeing them.
            final int result = context.getContentResolver().update(deleteUri, values,
                whereClause.toString(), valueArray);

            bundle = new Bundle();
            bundle.putInt("result", result);
        }

        return bundle;
    }

}
