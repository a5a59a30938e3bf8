/*
 * Reads every alert not flagged deleted, ordered by ordre then line, and maps each cursor row into
 * an Alert. The list is returned under "result". No request parameter is read.
 */
package com.lansavo.ratp.data.workers;

import android.content.Context;
import android.database.Cursor;
import android.os.Bundle;

import com.lansavo.ratp.bo.Alert;
import com.lansavo.ratp.provider.RATPProvider;
import com.foxykeep.datadroid.exception.ConnectionException;
import com.foxykeep.datadroid.exception.CustomRequestException;
import com.foxykeep.datadroid.exception.DataException;
import com.foxykeep.datadroid.requestmanager.Request;
import com.foxykeep.datadroid.service.RequestService;

import java.util.ArrayList;

public class GetAllAlertsWorker implements RequestService.Operation {

    @Override
    public Bundle execute(Context context, Request request) throws ConnectionException, DataException,
        CustomRequestException {
        Bundle bundle = new Bundle();

        // Get all alerts
        Cursor c = context.getContentResolver().query(RATPProvider.ALERTS_CONTENT_URI, null,
            "deleted = 0", null,
            "ordre,line");

        ArrayList<Alert> creneaux = new ArrayList<Alert>();

        // Check alerts
        while (c.moveToNext()) {
            // Column indexes are looked up by name again for every row before reading the values.
            int id = c.getInt(c.getColumnIndex("_id"));
            String line = c.getString(c.getColumnIndex("line"));
            String days = c.getString(c.getColumnIndex("days"));
            String start_hour = c.getString(c.getColumnIndex("start_hour"));
            String end_hour = c.getString(c.getColumnIndex("end_hour"));
            String start_hour_b = c.getString(c.getColumnIndex("start_hour_b"));
            String end_hour_b = c.getString(c.getColumnIndex("end_hour_b"));
            int order = c.getInt(c.getColumnIndex("ordre"));

            // The eighth argument is always false, and order comes from the ordre column.
            creneaux.add(new Alert(id, line, days, start_hour, end_hour, start_hour_b, end_hour_b, false, order));
        }
        // Unlike GetAlertsByLineWorker, start_hour is not part of the sort, so alerts with equal
        // ordre and line keep whatever order the query returns.
        c.close();

        // When no alert qualifies, an empty list is returned rather than null.
        bundle.putParcelableArrayList("result", creneaux);

        return bundle;
    }
}
