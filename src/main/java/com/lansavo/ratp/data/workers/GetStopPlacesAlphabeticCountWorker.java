/*
 * Reads per-initial stop place counts for one group from the local database and returns only the
 * list of initials under "result".
 */
package com.lansavo.ratp.data.workers;

import android.content.Context;
import android.os.Bundle;

import com.lansavo.ratp.data.DatabaseManager;
import com.foxykeep.datadroid.exception.ConnectionException;
import com.foxykeep.datadroid.exception.CustomRequestException;
import com.foxykeep.datadroid.exception.DataException;
import com.foxykeep.datadroid.requestmanager.Request;
import com.foxykeep.datadroid.service.RequestService;

import java.util.ArrayList;
import java.util.HashMap;

public class GetStopPlacesAlphabeticCountWorker implements RequestService.Operation {

	@Override
	public Bundle execute(Context context, Request request) throws ConnectionException, DataException, CustomRequestException {
		Bundle bundle = new Bundle();
		int groupId=request.getInt("GroupId");
		HashMap<String, Integer> stopPlacesCount = DatabaseManager.getInstance(context).getStopPlacesAlphabeticCountByGroup(groupId);
		// Only the map keys are kept and the counts are dropped; HashMap iteration order is
		// undefined, so keys "A" and "B" may come out as "B", "A".
		bundle.putStringArrayList("result", new ArrayList<String>(stopPlacesCount.keySet()));
		return bundle;
	}

}
