/*
 * Marks an alert as deleted by setting deleted = 1 on the alert rows whose megalo_id equals the
 * request's AlertId; the rows themselves are not removed. The URI carries the flag segment "true"
 * for the provider to read. The operation returns null, so callers get no count of the rows
 * changed.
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

public class DeleteAlertWorker implements RequestService.Operation {
    final String DEFAULT_HOUR = "";

    @Override
    public Bundle execute(Context context, Request request) throws
            ConnectionException, DataException, CustomRequestException {
        int id = request.getInt("AlertId");
        ContentValues values = new ContentValues();
        values.put("deleted", 1);
        Uri uri = Uri.withAppendedPath(RATPProvider.ALERTS_CONTENT_URI, Boolean.toString(true));
        context.getContentResolver().update(uri, values, "megalo_id = " + id, null);
        return null;
    }
}
