/*
 * Fetches all stop places of one line from the local database in the background and passes the
 * list to the line details fragment. A missing fragment, context, manager or line ends the work
 * early with null. updateList is still called with that null result whenever the fragment is still
 * held.
 */
package fr.bramero.mobile.asynctask;

import android.content.Context;

import com.lansavo.ratp.bo.Line;
import com.lansavo.ratp.bo.StopPlace;
import com.lansavo.ratp.data.DatabaseManager;
import com.lansavo.ratp.fragments.LineDetailsFragment;

import java.util.ArrayList;

public class GetStationsByLineTask extends AbstractAsyncTaskWithWeakRef<Void, Void,
ArrayList<StopPlace>,LineDetailsFragment> {
	
	private Line mLine;
	
	public GetStationsByLineTask(LineDetailsFragment fragment, Line line) {
		super(fragment);
		mLine = line;
	}

	@Override
	protected void onPreExecute(LineDetailsFragment componentContext) {
		
	}

	@Override
	protected ArrayList<StopPlace> doInBackGround(LineDetailsFragment componentContext, Void... param) {
		
		if (componentContext == null ) {
			return null;
		}

		// The fragment's context is null when it is not attached to a host, and the query is
		// skipped in that case.
		Context context = componentContext.getContext();
		if (context == null) {
			return null;
		}
		
		DatabaseManager manager = DatabaseManager.getInstance(context);

		if (manager == null || mLine == null) {
			return null;
		}
		
		return manager.getStopPlacesByLineId(mLine.getId());
	}

	@Override
	protected void onPostExecute(LineDetailsFragment componentContext,
			ArrayList<StopPlace> result) {
		
		if (componentContext != null) {
			componentContext.updateList(result);
		}
	}
}
