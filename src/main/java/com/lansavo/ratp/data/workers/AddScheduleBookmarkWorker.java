/*
 * Adds a schedule bookmark for a line, stop place and direction, placed after every existing
 * entry. It reads the highest ordre in the schedule bookmark table and inserts the new row with
 * that value plus one. Unlike the plain bookmark worker, it does not look for an existing row
 * before inserting. It returns null.
 */
package com.lansavo.ratp.data.workers;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;

import com.lansavo.ratp.provider.RATPProvider;
import com.foxykeep.datadroid.exception.ConnectionException;
import com.foxykeep.datadroid.exception.CustomRequestException;
import com.foxykeep.datadroid.exception.DataException;
import com.foxykeep.datadroid.requestmanager.Request;
import com.foxykeep.datadroid.service.RequestService;

public class AddScheduleBookmarkWorker implements RequestService.Operation {
    @Override
    public Bundle execute(Context context, Request request) throws
            ConnectionException, DataException, CustomRequestException {
        ContentValues values = new ContentValues();
        values.put("line_id", request.getInt("LineId"));
        values.put("stopplace_id", request.getInt("StopPlaceId"));
        values.put("direction_id", request.getInt("DirectionId"));

        // Example: stored ordre values 1, 2 and 7 give a max of 7, so the new row is inserted with
        // ordre 8.
        Cursor cursor = context.getContentResolver().query(RATPProvider.SCHEDULE_BOOKMARK_CONTENT_URI,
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

        values.put("ordre", max + 1);

        context.getContentResolver().insert(Uri.withAppendedPath(RATPProvider.SCHEDULE_BOOKMARK_CONTENT_URI,
                Boolean.toString(false)), values);
        return null;
    }
}
