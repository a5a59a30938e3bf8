/*
 * Looks up the stop places of one group in the local database through DatabaseManager and returns
 * them under "result".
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

public class GetRatpStopPlacesListWorker implements RequestService.Operation {

	@Override
	public Bundle execute(Context context, Request request) throws ConnectionException, DataException, CustomRequestException {
		Bundle bundle = new Bundle();
		// The group id from the request is the only filter applied; it is passed straight to
		// getRATPStopPlacesListByGroup.
		int groupId = request.getInt("GroupId");
		ArrayList<StopPlace> stopPlaces = DatabaseManager.getInstance(context).getRATPStopPlacesListByGroup(groupId);
		bundle.putParcelableArrayList("result", stopPlaces);
		return bundle;
	}

}
