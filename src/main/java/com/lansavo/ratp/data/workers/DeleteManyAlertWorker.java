/*
 * Soft-deletes several alerts at once by setting deleted = 1 on every matching row. AlertId holds
 * megalo ids separated by semicolons. Each id becomes a "megalo_id = ?" term, and the terms are
 * joined with OR.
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

public class DeleteManyAlertWorker implements RequestService.Operation {
    final String DEFAULT_HOUR = "";
    private static final String DATA_KEY = "data";

    @Override
    public Bundle execute(Context context, Request request) throws ConnectionException,
            DataException, CustomRequestException {
        final String ids = request.getString("AlertId");
        // split drops trailing empty strings, so "5;9;" gives two ids. An empty AlertId gives one
        // empty id and so one placeholder bound to an empty string.
        final String[] idsArray = ids.split(";");
        final StringBuilder idsSelectionSb = new StringBuilder();
        // Example: "5;9;12" builds "megalo_id = ? OR megalo_id = ? OR megalo_id = ?", one
        // placeholder per id, so idsArray lines up with the placeholders when it is passed as the
        // arguments.
        for (int i = 0; i < idsArray.length; ++i) {
            if (i > 0) {
                idsSelectionSb.append(" OR ");
            }
            idsSelectionSb.append("megalo_id");
            idsSelectionSb.append(" = ?");
        }
        ContentValues values = new ContentValues();
        values.put("deleted", 1);
        Uri uri = Uri.withAppendedPath(RATPProvider.ALERTS_CONTENT_URI, Boolean.toString(true));
        // ids are bound as selection arguments
        context.getContentResolver().update(uri, values, idsSelectionSb.toString(), idsArray);
        return null;
    }
}
