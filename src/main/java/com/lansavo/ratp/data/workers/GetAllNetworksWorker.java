/*
 * Runs as a datadroid RequestService operation. It ignores the request's parameters and reads the
 * networks straight from the DatabaseManager singleton on the calling thread, then returns them in
 * a Bundle. Nothing is cached, so each execution queries the database again.
 */
package com.lansavo.ratp.data.workers;

import android.content.Context;
import android.os.Bundle;

import com.lansavo.ratp.data.DatabaseManager;
import fr.bramero.mobile.data.models.ratpdata.GroupOfLines;
import com.foxykeep.datadroid.exception.ConnectionException;
import com.foxykeep.datadroid.exception.CustomRequestException;
import com.foxykeep.datadroid.exception.DataException;
import com.foxykeep.datadroid.requestmanager.Request;
import com.foxykeep.datadroid.service.RequestService;

import java.util.ArrayList;

/** The networks (groups of lines) of the referential database, under "result". */
public class GetAllNetworksWorker implements RequestService.Operation {

    @Override
    public Bundle execute(Context context, Request request) throws ConnectionException, DataException,
            CustomRequestException {
        Bundle resultData = new Bundle();
        // The list goes into the Bundle as it is; putParcelableArrayList accepts it only because
        // GroupOfLines is Parcelable.
        ArrayList<GroupOfLines> result = DatabaseManager.getInstance(context).getAllNetworks();
        resultData.putParcelableArrayList("result", result);
        return resultData;
    }
}
