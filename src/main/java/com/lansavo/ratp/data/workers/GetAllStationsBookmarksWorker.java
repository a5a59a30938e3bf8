/*
 * Lists the ids of bookmarked stations. It queries bookmarks not flagged deleted whose type equals
 * the STATION bookmark type value, ordered by ordre. It returns each row's value column as an
 * Integer list under "result".
 */
package com.lansavo.ratp.data.workers;

import android.content.Context;
import android.database.Cursor;
import android.os.Bundle;

import com.lansavo.ratp.data.RequestManagerHelper;
import com.lansavo.ratp.provider.RATPProvider;
import com.foxykeep.datadroid.exception.ConnectionException;
import com.foxykeep.datadroid.exception.CustomRequestException;
import com.foxykeep.datadroid.exception.DataException;
import com.foxykeep.datadroid.requestmanager.Request;
import com.foxykeep.datadroid.service.RequestService;

import java.util.ArrayList;

public class GetAllStationsBookmarksWorker implements RequestService.Operation {

    @Override
    public Bundle execute(Context context, Request request) throws ConnectionException, DataException,
        CustomRequestException {
        Bundle bundle = new Bundle();

        Cursor c = context.getContentResolver().query(
            RATPProvider.BOOKMARK_CONTENT_URI,
            null,
            "deleted = 0 AND type = ?",
            new String[] { RequestManagerHelper.BOOKMARK_TYPE.STATION.getValue() },
            "ordre");

        ArrayList<Integer> stationsId = new ArrayList<Integer>();

        while (c.moveToNext()) {
            // The value column is read as an int here, while DeleteManyBookmarkWorker matches the
            // same column against string arguments.
            int value = c.getInt(c.getColumnIndex("value"));

            stationsId.add(value);
        }
        c.close();

        // An empty list is returned when no station bookmark qualifies.
        bundle.putIntegerArrayList("result", stationsId);

        return bundle;
    }

}
