/*
 * Loads schedule bookmarks from the database, registers them with the application-wide instance
 * and returns them under "result".
 */
package com.lansavo.ratp.data.workers;

import android.content.Context;
import android.os.Bundle;

import com.lansavo.ratp.RatpApplication;
import com.lansavo.ratp.bo.ScheduleBookmark;
import com.lansavo.ratp.data.DatabaseManager;
import com.foxykeep.datadroid.exception.ConnectionException;
import com.foxykeep.datadroid.exception.CustomRequestException;
import com.foxykeep.datadroid.exception.DataException;
import com.foxykeep.datadroid.requestmanager.Request;
import com.foxykeep.datadroid.service.RequestService;

import java.util.ArrayList;

public class GetFavoriteStopPlacesWorker implements RequestService.Operation {

    @Override
    public Bundle execute(Context context, Request request) throws ConnectionException, DataException,
            CustomRequestException {

        Bundle resultData = new Bundle();

        // The IncludeDeleted int is passed unchanged to getScheduleBookmarks; this worker gives it
        // no meaning of its own.
        int includeDeleted = request.getInt("IncludeDeleted");

        DatabaseManager databaseManager = DatabaseManager.getInstance(context);
        ArrayList<ScheduleBookmark> result = databaseManager.getScheduleBookmarks(includeDeleted);

        // The same list is added to the RatpApplication instance before it goes into the bundle,
        // so that shared state is filled whenever this operation succeeds.
        RatpApplication.getInstance().addAllScheduleBookmark(result);

        resultData.putParcelableArrayList("result", result);

        return resultData;
    }
}
