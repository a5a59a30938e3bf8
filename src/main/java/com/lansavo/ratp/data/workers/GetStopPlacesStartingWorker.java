/*
 * Loads the stop places of one group that match a given initial from the local database and
 * returns them under "result".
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

public class GetStopPlacesStartingWorker implements RequestService.Operation {

	@Override
	public Bundle execute(Context context, Request request) throws ConnectionException, DataException, CustomRequestException {
		Bundle bundle = new Bundle();
		int groupId = request.getInt("GroupId");
		// The initial is passed as a String exactly as received; how it is matched is decided by
		// getStopPlacesByGroupWithInitial.
		String initial=request.getString("Initial");
		ArrayList<StopPlace> stopPlaces = DatabaseManager.getInstance(context).getStopPlacesByGroupWithInitial(groupId, initial);
		bundle.putParcelableArrayList("result", stopPlaces);
		return bundle;
	}
	
}
