/*
 * Reads one page of stop places from the local database through DatabaseManager and returns them
 * under "result", with no network access.
 */
package com.lansavo.ratp.data.workers;

import android.content.Context;
import android.os.Bundle;

import com.lansavo.ratp.bo.StopPlace;
import com.lansavo.ratp.data.DatabaseManager;
import com.foxykeep.datadroid.exception.ConnectionException;
import com.foxykeep.datadroid.exception.CustomRequestException;
import com.foxykeep.datadroid.exception.DataException;
import com.foxykeep.datadroid.requestmanager.Request;
import com.foxykeep.datadroid.service.RequestService;

import java.util.ArrayList;

public class GetPaginatedStopPlacesWorker implements RequestService.Operation {

	@Override
	public Bundle execute(Context context, Request request) throws ConnectionException, DataException, CustomRequestException {
		// Page and Limit are passed on unchanged; how they map to rows is decided by
		// getPaginatedStopPlaces.
		int page = request.getInt("Page"), limit=request.getInt("Limit");
		
		Bundle bundle = new Bundle();
		ArrayList<StopPlace> networks = DatabaseManager.getInstance(context).getPaginatedStopPlaces(page, limit);
		// The list is stored as returned by the database call, with no filtering or sorting here.
		bundle.putParcelableArrayList("result", networks);
		return bundle;
	}
}
