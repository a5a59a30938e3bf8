/*
 * Looks up, in the background, the stop place that holds a given stop point, then opens the
 * station detail screen from the itinerary activity with it. A null lookup opens nothing.
 * Otherwise the stop place goes into the intent under the key "StationArgument".
 */
package fr.bramero.mobile.asynctask;

import android.content.Intent;

import com.lansavo.ratp.ItineraryActivity;
import com.lansavo.ratp.StationDetailActivity;
import com.lansavo.ratp.bo.StopPlace;
import com.lansavo.ratp.data.DatabaseManager;

public class GetStopPlaceOfStopPointByIdTask extends AbstractAsyncTaskWithWeakRef<Void, Void,
StopPlace,ItineraryActivity> {
	
	/**
	 * The stop point id given at construction is the only input to the database query.
	 */
	private int mStopPointId;
	
	public GetStopPlaceOfStopPointByIdTask(ItineraryActivity activity, int stopPointId) {
		super(activity);
		mStopPointId = stopPointId;
	}

	@Override
	protected void onPreExecute(ItineraryActivity componentContext) {
		
	}

	@Override
	protected StopPlace doInBackGround(ItineraryActivity componentContext,
			Void... param) {
		
		DatabaseManager dataBaseManager = DatabaseManager
                .getInstance(componentContext);
		
		if (dataBaseManager != null) {
			return dataBaseManager.getStopPlaceOfStopPoint(mStopPointId);
		}
		
		return null;
	}
	
	@Override
	protected void onPostExecute(ItineraryActivity componentContext,
			StopPlace result) {
		
		if (result != null) {
			Intent intentStopPlace = new Intent(componentContext, StationDetailActivity.class);
            intentStopPlace.putExtra("StationArgument", result);
            componentContext.startActivity(intentStopPlace);
		}
	}
}
