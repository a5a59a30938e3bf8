/*
 * Loads every stop place from the local database through DatabaseManager and returns them under
 * "result".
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

public class GetStopPlacesListWorker implements RequestService.Operation {

	@Override
	public Bundle execute(Context context, Request request) throws ConnectionException, DataException, CustomRequestException {
		Bundle bundle = new Bundle();
		// The OnlyRatp flag is passed straight to getAllStopPlaces, which decides how it narrows
		// the list.
		boolean onlyRatp=request.getBoolean("OnlyRatp");
		ArrayList<StopPlace> stopPlaces = DatabaseManager.getInstance(context).getAllStopPlaces(onlyRatp);
		bundle.putParcelableArrayList("result", stopPlaces);
		return bundle;
	}

}
