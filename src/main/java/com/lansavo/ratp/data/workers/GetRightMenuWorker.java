/*
 * Builds the contents of a side menu from local storage in one pass: bookmarked stations, one
 * alert per line, and schedule bookmarks. Station bookmarks are read from the content provider as
 * ids, then each id is turned into a StopPlace through DatabaseManager. Alert rows are read from
 * the provider and cut down to the first row for each line. Schedule bookmarks are both registered
 * with the application object and returned.
 */
package com.lansavo.ratp.data.workers;

import android.content.Context;
import android.database.Cursor;
import android.os.Bundle;

import com.lansavo.ratp.RatpApplication;
import com.lansavo.ratp.bo.Alert;
import com.lansavo.ratp.bo.ScheduleBookmark;
import com.lansavo.ratp.bo.StopPlace;
import com.lansavo.ratp.data.DatabaseManager;
import com.lansavo.ratp.data.RequestManagerHelper;
import com.lansavo.ratp.provider.RATPProvider;
import com.lansavo.ratp.util.ColumnsIndexCache;
import com.foxykeep.datadroid.exception.ConnectionException;
import com.foxykeep.datadroid.exception.CustomRequestException;
import com.foxykeep.datadroid.exception.DataException;
import com.foxykeep.datadroid.requestmanager.Request;
import com.foxykeep.datadroid.service.RequestService;

import java.util.ArrayList;

public class GetRightMenuWorker implements RequestService.Operation {

	@Override
	public Bundle execute(Context context, Request request) throws ConnectionException, DataException, CustomRequestException {
		final Bundle bundle = new Bundle();
		Cursor cursor;

		final ArrayList<Integer> stationsId = new ArrayList<Integer>();
		// Only non-deleted bookmarks of the station type are selected, in ascending ordre; the
		// stored "value" column holds the station id.
		cursor = context.getContentResolver().query(RATPProvider.BOOKMARK_CONTENT_URI, null,
				"deleted = 0 AND type = ?", new String[] { RequestManagerHelper.BOOKMARK_TYPE.STATION.getValue() },
				"ordre");
		// A null cursor skips the loop, so "bookmarks_list" is still set, just to an empty list.
		if (cursor != null) {
			ColumnsIndexCache cursorCache = new ColumnsIndexCache(cursor);
			while (cursor.moveToNext()) {
				stationsId.add(cursorCache.getInt("value"));
			}
			cursor.close();
		}

		final ArrayList<StopPlace> stations = new ArrayList<StopPlace>();
		// One database lookup per bookmark, in the same order as the cursor rows.
		for (Integer id : stationsId) {
			StopPlace station = DatabaseManager.getInstance(context).getStopPlace(id);
			stations.add(station);
		}

		bundle.putParcelableArrayList("bookmarks_list", stations);

		// The sort order decides which row survives the per-line filter below: two rows for line
		// "A" with ordre 1 and 2 keep only the ordre 1 row.
		cursor = context.getContentResolver().query(RATPProvider.ALERTS_CONTENT_URI, null, "deleted = 0", null,
				"ordre,line,start_hour");
		if (cursor != null) {
			final ColumnsIndexCache cursorCache = new ColumnsIndexCache(cursor);
			final ArrayList<Alert> creneaux = new ArrayList<Alert>();
			while (cursor.moveToNext()) {
				final String line = cursorCache.getString("line");
				boolean alreadyExists = false;
				// Linear scan of the alerts kept so far; any later row for a line that is already
				// present is skipped.
				for (Alert alert : creneaux) {
					if (alert.line.equals(line)) {
						alreadyExists = true;
						break;
					}
				}

				if (!alreadyExists) {
					int id = cursorCache.getInt("_id");
					String days = cursorCache.getString("days");
					String start_hour = cursorCache.getString("start_hour");
					String end_hour = cursorCache.getString("end_hour");
					String start_hour_b = cursorCache.getString("start_hour_b");
					String end_hour_b = cursorCache.getString("end_hour_b");
					int order = cursorCache.getInt("ordre");

					Alert a = new Alert(id, line, days, start_hour, end_hour, start_hour_b, end_hour_b, false, order);
					creneaux.add(a);
				}

			}
			cursor.close();

			// This key is set only when the alert query returned a cursor, unlike
			// "bookmarks_list", which is always present.
			bundle.putParcelableArrayList("AlertsListExtra", creneaux);
		}

		ArrayList<ScheduleBookmark> favorites = DatabaseManager.getInstance(context).getScheduleBookmarks(0);
		// The same list object goes to the application and into the bundle, so both refer to one
		// list.
		RatpApplication.getInstance().addAllScheduleBookmark(favorites);
		bundle.putParcelableArrayList("FAVORITE_ARG", favorites);

		return bundle;
	}


}
