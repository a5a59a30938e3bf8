/*
 * Lists every stop place served by one line as suggestions. runAsyncTask puts the LineCache in a
 * bundle for the base Worker, and run reads it back. run then loads the line's stop places from
 * the database, sorts them by their natural order, and wraps each one in a StopAreaCache. The list
 * is returned inside a SuggestionResults under EXTRA_OUT_RESULTS in a fresh bundle.
 */
package com.lansavo.ratp.workers.ri;

import android.content.Context;
import android.os.Bundle;

import com.lansavo.ratp.R;
import com.lansavo.ratp.bo.StopPlace;
import com.lansavo.ratp.bo.cache.LineCache;
import com.lansavo.ratp.bo.cache.StopAreaCache;
import com.lansavo.ratp.bo.ri.SuggestionResults;
import com.lansavo.ratp.data.DatabaseManager;
import com.lansavo.ratp.workers.Worker;
import com.lansavo.ratp.workers.WorkerListener;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class GetSuggestionsByLineWorker extends Worker {
	
	private static final String EXTRA_IN_SUGGESTION_PARAMETERS = "EXTRA_IN_SUGGESTION_PARAMETERS";
	private static final String EXTRA_IN_LINE = "EXTRA_IN_LINE";
	public static final String EXTRA_OUT_RESULTS = "EXTRA_OUT_RESULTS";
	private DatabaseManager mDatabaseManager;
	private String mCurrentLocationLabel;
	/**
	 * Count of stops added by the latest run. It is reset at the start of run and incremented once
	 * per stop, so it ends equal to the size of the returned list.
	 */
	private int mNbSuggestionsFound;
	
	public GetSuggestionsByLineWorker(Context ctx, WorkerListener workerListener) {
		super(ctx, workerListener);
		mCurrentLocationLabel = ctx.getString(R.string.suggestion_my_position);
		mDatabaseManager = DatabaseManager.getInstance(ctx);
	}
	
	public void runAsyncTask(LineCache lineCache) {
		Bundle extras = new Bundle();
		extras.putParcelable(EXTRA_IN_LINE, lineCache);
		runAsync(extras);
	}
	
	@Override
	public Bundle run(Context ctx, Bundle extrasIn) {
		Bundle extrasOut = new Bundle();
			SuggestionResults res = new SuggestionResults();
			mNbSuggestionsFound = 0;
			
			LineCache lineCache = (LineCache)extrasIn.getParcelable(EXTRA_IN_LINE);
			res.listStopArea = getStopAreaList(lineCache);
			// A fresh bundle is returned, so the input extras are not carried into the result.
			extrasOut = getResultToBundle(extrasOut, res);
		
		return extrasOut;
	}
	
	
	private List<StopAreaCache> getStopAreaList(LineCache lineCache) {
		List<StopPlace> stopPlaceList = DatabaseManager.getInstance(getContext()).getStopPlacesByLineId(lineCache.getData().getId());
		
        List<StopAreaCache> stops = new ArrayList<>();
        // The list from the database is sorted in place. When the line has no stop places, the
        // suggestion list is empty.
        Collections.sort(stopPlaceList);

        StopPlace stopPlace;
        for (int i = 0; i < stopPlaceList.size(); i++) {
        	stopPlace = stopPlaceList.get(i);
            stopPlaceList.get(0).getMostImportantGroup();
            stops.add(new StopAreaCache(getContext(), stopPlace));
            mNbSuggestionsFound++;
        }
        return stops;
    }
	
	/**
	 * Puts the suggestion results in the bundle
	 * @param extrasOut
	 * @param res
	 * @return
	 */
	public Bundle getResultToBundle(Bundle extrasOut, SuggestionResults res) {
		extrasOut.putParcelable(EXTRA_OUT_RESULTS, res);
		return extrasOut;
	}
	
}
