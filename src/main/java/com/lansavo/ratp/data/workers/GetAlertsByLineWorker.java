/*
 * Returns alerts not flagged deleted as Alert objects under "result". With a Line parcelable under
 * "LineArgument" it returns that line's alerts, and without one it returns all alerts. The line is
 * turned into the text stored in the alerts' line column by prefixing a label chosen from its
 * group of lines. When "DistinctLines" is true, only the first alert of each line in sort order is
 * kept.
 */
package com.lansavo.ratp.data.workers;

import android.content.Context;
import android.database.Cursor;
import android.os.Bundle;

import com.lansavo.ratp.bo.Alert;
import com.lansavo.ratp.bo.Line;
import com.lansavo.ratp.provider.RATPProvider;
import com.foxykeep.datadroid.exception.ConnectionException;
import com.foxykeep.datadroid.exception.CustomRequestException;
import com.foxykeep.datadroid.exception.DataException;
import com.foxykeep.datadroid.requestmanager.Request;
import com.foxykeep.datadroid.service.RequestService;

import java.util.ArrayList;

public class GetAlertsByLineWorker implements RequestService.Operation {

    @Override
    public Bundle execute(Context context, Request request) throws ConnectionException, DataException,
        CustomRequestException {
        Bundle bundle = new Bundle();

        Line line = (Line) request.getParcelable("LineArgument");
        StringBuilder prettyLine = new StringBuilder();

        if (line != null) {
            // Group 1 gives "Métro-" plus the upper-cased code, so "4" becomes "Métro-4", and
            // group 2 gives "RER-". Group 4 gives "Tramway-" with A and B lowered again, so "t3b"
            // becomes "Tramway-T3b". Any other group leaves prettyLine empty, so the query below
            // matches line = "".
            switch (line.getGroupOfLines().getId()) {
            case 1:
                prettyLine.append("Métro-");
                prettyLine.append(line.getCode().toUpperCase());
                break;
            case 2:
                prettyLine.append("RER-");
                prettyLine.append(line.getCode().toUpperCase());
                break;
            case 4:
                prettyLine.append("Tramway-");
                prettyLine.append(line.getCode().toUpperCase().replace("A", "a").replace("B", "b"));
                break;

            default:
                break;
            }
        }

        boolean distinctLines = request.getBoolean("DistinctLines");

        Cursor c;

        // Get alert by line
        if (line != null) {

            // Rows are sorted by ordre, then line, then start_hour. Among one line's alerts of
            // equal ordre, the earliest start comes first, and that is the one DistinctLines
            // keeps.
            c = context.getContentResolver().query(RATPProvider.ALERTS_CONTENT_URI, null,
                "line = ? AND deleted = 0", new String[] { prettyLine.toString() },
                "ordre,line,start_hour");
        } else {
            // Get all alerts
            c = context.getContentResolver().query(RATPProvider.ALERTS_CONTENT_URI, null,
                "deleted = 0", null,
                "ordre,line,start_hour");
        }

        ArrayList<Alert> creneaux = new ArrayList<Alert>();

        // Check alerts
        while (c.moveToNext()) {
            String lineName = c.getString(c.getColumnIndex("line"));
            boolean alreadyExists = false;

            // The duplicate check is a linear scan of the alerts kept so far, comparing line text
            // exactly.
            for (Alert alert : creneaux) {
                if (alert.line.equals(lineName)) {
                    alreadyExists = true;
                    break;
                }
            }

            // With distinctLines false every row is kept. With it true, rows (Métro-1 08:00,
            // Métro-1 09:00, RER-A 07:00) in that order yield Métro-1 08:00 and RER-A 07:00.
            if (!distinctLines || !alreadyExists) {
                int id = c.getInt(c.getColumnIndex("_id"));
                String days = c.getString(c.getColumnIndex("days"));
                String start_hour = c.getString(c.getColumnIndex("start_hour"));
                String end_hour = c.getString(c.getColumnIndex("end_hour"));
                String start_hour_b = c.getString(c.getColumnIndex("start_hour_b"));
                String end_hour_b = c.getString(c.getColumnIndex("end_hour_b"));
                int order = c.getInt(c.getColumnIndex("ordre"));

                // Every Alert built here gets false for its boolean argument, along with the row's
                // ordre as order.
                creneaux.add(new Alert(id, lineName, days, start_hour, end_hour, start_hour_b, end_hour_b, false,
                    order));
            }
        }
        // The cursor is closed only after all rows have been copied into Alert objects.
        c.close();

        bundle.putParcelableArrayList("result", creneaux);

        return bundle;
    }

}
