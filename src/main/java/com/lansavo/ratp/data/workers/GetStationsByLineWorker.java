/*
 * Returns the stations of one line from the local database, with the Line object the caller passed
 * in, in a single Bundle.
 */
package com.lansavo.ratp.data.workers;

import android.content.Context;
import android.os.Bundle;

import com.lansavo.ratp.bo.Line;
import com.lansavo.ratp.bo.StopPlace;
import com.lansavo.ratp.data.DatabaseManager;
import com.foxykeep.datadroid.exception.ConnectionException;
import com.foxykeep.datadroid.exception.CustomRequestException;
import com.foxykeep.datadroid.exception.DataException;
import com.foxykeep.datadroid.requestmanager.Request;
import com.foxykeep.datadroid.service.RequestService;

import java.util.ArrayList;

public class GetStationsByLineWorker implements RequestService.Operation {


	@Override
	public Bundle execute(Context context, Request request) throws ConnectionException, DataException,CustomRequestException {

		Bundle bundle = new Bundle();

		// The request must carry a Line under "LineArgument"; a null value here makes line.getId()
		// throw NullPointerException.
		Line line = (Line) request.getParcelable("LineArgument");

		ArrayList<StopPlace> stations = DatabaseManager.getInstance(context).getStopPlacesByLineId(line.getId());
		// The line is echoed back under the same key, so the receiver gets it together with its
		// stations.
		bundle.putParcelable("LineArgument", line);
		bundle.putParcelableArrayList("result", stations);

		return bundle;
	}

}
