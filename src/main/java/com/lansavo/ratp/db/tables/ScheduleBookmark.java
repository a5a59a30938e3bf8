/*
 * Moves schedule bookmark rows between the database and favourite merging, by two routes.
 * extractDataFromDB runs a raw query on an SQLiteDatabase and builds business objects. The merge
 * methods go through the ContentResolver and JSON. The three read methods all call readDatasFromDB
 * with different filters and flags. Rows it leaves out of the JSON have their "ordre" recorded in
 * scheduleOrder and orderMax, and writeDatas uses these to order the rows it inserts. A read
 * should therefore run on the same instance before writeDatas, or every inserted row gets a fresh
 * order counted up from zero.
 */
package com.lansavo.ratp.db.tables;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.net.Uri;

import com.lansavo.ratp.bo.StopPlace;
import com.lansavo.ratp.provider.RATPProvider;
import com.lansavo.ratp.sync.MergeFavoriteTool;
import com.lansavo.ratp.sync.MergeReader;
import com.lansavo.ratp.sync.jsondatas.ScheduleBookmarksExtractor;
import com.lansavo.ratp.util.ColumnsIndexCache;
import com.lansavo.ratp.util.DatabaseManagerUtil;

import fr.bramero.mobile.tools.utils.L;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ScheduleBookmark implements MergeFavoriteTool.FavoriteMerger {

	public static final String name = "schedule_bookmark";

	/*
	Unique key columns for this table.
	*/
	public static final String[] UFI = new String[] {
		   "stopplace_id",
		   "line_id",
		   "direction_id",
		   "ordre"
	};

	/**
	 * Columns read by extractDataFromDB, passed with UFI to
	 * DatabaseManagerUtil.selectUniqueDatasFrom to build its query.
	 */
	public final static String[] TO_COPY = new String[]{
        "megalo_id",           
        "deleted",
        "ordre",
        "direction_id",
        "line_id",
        "stopplace_id"
	   };
	
	// Attributes for merge operations
	private int orderMax = 0;
	/**
	 * Filled only by readDatasFromDB's else branch: keys look like "line|station|direction" and
	 * map to the row's ordre, while orderMax holds the highest ordre seen; both persist on the
	 * instance for writeDatas.
	 */
	private final HashMap<String,Integer> scheduleOrder = new HashMap<String,Integer>();

	/**
	 * Returns null when the query throws, or in optimized mode when the table count is -1 or
	 * equals the number of rows selected. For example, 5 rows in the table and 5 selected gives
	 * null, while 7 in the table and 5 selected goes on to build the list.
	 */
	public static List<com.lansavo.ratp.bo.ScheduleBookmark> extractDataFromDB(SQLiteDatabase db, boolean isOptimizedMode) {
		List<com.lansavo.ratp.bo.ScheduleBookmark> res = new ArrayList<com.lansavo.ratp.bo.ScheduleBookmark>();
		Cursor cursorScheduleBookmarks = null;
		
		try{
			// On failure the cursor stays null, so the method returns null instead of an empty
			// list.
			cursorScheduleBookmarks = db.rawQuery(DatabaseManagerUtil.selectUniqueDatasFrom(name, TO_COPY, UFI), null);
		} catch (SQLiteException e) {
			L.e("SQLiteException: Erreur dans la rawQuery de la méthode extractDataFromDB()", e );
		}
		
		int id;
		boolean deleted;
		int directionId;
		int lineId;
		int stopPlaceId;
		int ordre;
				
		if(cursorScheduleBookmarks != null) {

			if(isOptimizedMode) {
				int count = DatabaseManagerUtil.getCountOfElementsInTable(db, name);
				if(count == -1 || count == cursorScheduleBookmarks.getCount()) {
					cursorScheduleBookmarks.close();
					return null;
				}
			}

			ColumnsIndexCache cursorScheduleIndexs = new ColumnsIndexCache(cursorScheduleBookmarks);
			
			while(cursorScheduleBookmarks.moveToNext()) {
				//Extraction des attributs
				id = cursorScheduleIndexs.getInt("megalo_id");
				// Only a stored value of exactly 1 counts as deleted; 0 or any other number means
				// live.
				deleted = (cursorScheduleIndexs.getInt("deleted") == 1);
				ordre = cursorScheduleIndexs.getInt("ordre");
				directionId = cursorScheduleIndexs.getInt("direction_id");
				lineId = cursorScheduleIndexs.getInt("line_id");
				stopPlaceId = cursorScheduleIndexs.getInt("stopplace_id");	
				
				// The StopPlace carries only its id; no other station data is loaded here.
				StopPlace stopPlace = new StopPlace();
				stopPlace.setId(stopPlaceId);		
				
				res.add(new com.lansavo.ratp.bo.ScheduleBookmark(id, stopPlace, directionId, lineId, ordre, deleted));
			}
			cursorScheduleBookmarks.close();
		} else {
			res = null;
		}
		return res;
	}

	@Override
    public String getMergeKeyName() {
		return "schedule_bookmarks";
	}
	
	@Override
	public JSONArray readDatas(final ContentResolver cr) {
		// No filter is applied, so readDatasFromDB alone decides which rows are exported and which
		// only feed the order map.
		return readDatasFromDB(cr, null, false, false);
	}
	
	@Override
	public JSONArray readAllDatasToAdd(final ContentResolver cr) {
		// With addAll every non-deleted row is exported, and none carries an "id".
		return readDatasFromDB(cr, "deleted <> 1", false, true);
	}
	
	@Override
	public JSONArray readAllDatasForDelete(final ContentResolver cr) {
		// With deleteAll every row that has a megalo_id is exported marked deleted, with its id.
		return readDatasFromDB(cr, "megalo_id <> 0", true, false);
	}
	
	/**
	 * A row is turned into JSON when addAll is set, it is deleted, or its megalo_id is 0; "id" is
	 * added only outside addAll when megalo_id is positive. It is then kept if addAll is set,
	 * megalo_id is positive, or it is not deleted. For example, megalo_id 0 with deleted 1 passes
	 * the first test but is dropped by the second. Live rows with a positive megalo_id, outside
	 * addAll, fall to the else branch and only record their order.
	 */
	private JSONArray readDatasFromDB(ContentResolver cr, String requestConditions, boolean deleteAll, boolean addAll) {
		JSONArray res = new JSONArray();
		final Cursor cursor = cr.query(RATPProvider.SCHEDULE_BOOKMARK_CONTENT_URI, null, requestConditions, null, null);
		if(cursor != null) {
			final ColumnsIndexCache cCache = new ColumnsIndexCache(cursor);
			try {
				// parcours des résultats et ajout dans un tableau JSON
				while (cursor.moveToNext()) {
					final int lineId = cCache.getInt("line_id");
					final int stationId = cCache.getInt("stopplace_id");
					final int directionId = cCache.getInt("direction_id");
					final int megaloId = cCache.getInt("megalo_id");
					// deleteAll overrides the stored flag.
					final boolean deleted = deleteAll || cCache.getInt("deleted") == 1;
					if(addAll || deleted || megaloId == 0) {
						final JSONObject scheduleBookmark = new JSONObject();
						if(!addAll && megaloId > 0) {
							scheduleBookmark.put("id", megaloId);
						}
						scheduleBookmark.put("line", lineId);
						scheduleBookmark.put("station", stationId);
						scheduleBookmark.put("direction", directionId);
						scheduleBookmark.put("deleted", deleted);
						if(addAll || megaloId > 0 || !deleted) {
							res.put(scheduleBookmark);
						}
					} else {
						// On store l'ordre des favoris disponibles
						final StringBuilder orderKey = new StringBuilder().append(lineId).
						    append('|').append(stationId).
						    append('|').append(directionId);
						final int order = cCache.getInt("ordre");
						if(orderMax < order) {
							orderMax = order;
						}
						scheduleOrder.put(orderKey.toString(), Integer.valueOf(order));
					}
				}
			} catch (JSONException e) {
				// A JSON failure discards the whole array, though orders recorded before it stay
				// in the map.
				res = null;
			} finally {
				cursor.close();
			}
		} else {
			// null also signals that the provider returned no cursor.
			res = null;
		}
	    return res;
	}


	@Override
	public void writeDatas(final ContentResolver cr, final ContentValues values, final MergeReader.ExtractedDatas datas) {
		Uri notifyUri;
		for(ScheduleBookmarksExtractor.ExtractedScheduleBookmark scheduleBookmarks : datas.scheduleBookmarks) {
			// skip entries whose station id is missing or composite
			if(scheduleBookmarks.stationId != null && !scheduleBookmarks.stationId.contains("|")) {
				Integer order;
				// After the check above, the station id is expected to be a single integer.
				final int stationId = Integer.parseInt(scheduleBookmarks.stationId);
				values.put("megalo_id", scheduleBookmarks.id);
				values.put("deleted", scheduleBookmarks.deleted ? 1 : 0);
				values.put("direction_id", scheduleBookmarks.directionId);
				values.put("line_id", scheduleBookmarks.lineId);
				values.put("stopplace_id", stationId);
				
				final String unicityKey = ScheduleBookmarksExtractor.ExtractedScheduleBookmark.getUnicityKey(scheduleBookmarks);
				// A positive order already recorded for the same key is reused. Otherwise orderMax
				// is bumped: with orderMax at 4, the next new rows get 5, then 6.
				if((order = scheduleOrder.get(unicityKey)) != null && order > 0) {
					values.put("ordre",order);
				} else {
					orderMax++;
					values.put("ordre",orderMax);
				}
				notifyUri = Uri.withAppendedPath(RATPProvider.SCHEDULE_BOOKMARK_CONTENT_URI, Boolean.toString(true));
				cr.insert(notifyUri, values);
				values.clear();
			}
		}
	}
}
