/*
 * Looks up a line's stations for one direction in the local database and returns them as a
 * LinkedHashMap under "result", echoing the Line back under "LineArgument".
 */
package com.lansavo.ratp.data.workers;

import android.content.Context;
import android.os.Bundle;

import com.lansavo.ratp.bo.Line;
import com.lansavo.ratp.data.DatabaseManager;
import com.foxykeep.datadroid.exception.ConnectionException;
import com.foxykeep.datadroid.exception.CustomRequestException;
import com.foxykeep.datadroid.exception.DataException;
import com.foxykeep.datadroid.requestmanager.Request;
import com.foxykeep.datadroid.service.RequestService;

import java.util.LinkedHashMap;

public class GetLineStationsByDirectionWorker implements RequestService.Operation {

    @Override
    public Bundle execute(Context context, Request request) throws ConnectionException, DataException,
            CustomRequestException {

        Bundle resultData = new Bundle();

        Line lineArgument = (Line) request.getParcelable("LineArgument");
        int directionId = request.getInt("DirectionId");

        DatabaseManager dbManager = DatabaseManager.getInstance(context);
        // Only the line's id is used for the lookup; a missing LineArgument makes getId throw
        // NullPointerException. LinkedHashMap keeps the insertion order of the database result and
        // is Serializable, which putSerializable needs.
        LinkedHashMap<String,Integer> result = dbManager.getLineStationsByDirection(lineArgument.getId(), directionId);

        resultData.putParcelable("LineArgument", lineArgument);
        resultData.putSerializable("result", result);
        
        return resultData;
    }
}
