/*
 * Moves search bookmark rows between the database and favourite merging. extractDataFromDB runs a
 * raw query on an SQLiteDatabase and builds SearchBookmark objects. readDatas, readAllDatasToAdd
 * and readAllDatasForDelete each pass a filter and flags to the static readDatasFromDB, which
 * turns cursor rows into a JSON array. writeDatas inserts merged entries through the
 * ContentResolver. Unlike schedule bookmarks, this class keeps no state between reads and writes.
 */
package com.lansavo.ratp.db.tables;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.net.Uri;

import com.lansavo.ratp.bo.Bookmark;
import com.lansavo.ratp.bo.SearchBookmark;
import com.lansavo.ratp.provider.RATPProvider;
import com.lansavo.ratp.sync.MergeFavoriteTool;
import com.lansavo.ratp.sync.MergeReader;
import com.lansavo.ratp.sync.jsondatas.SearchBookmarksExtractor;
import com.lansavo.ratp.util.ColumnsIndexCache;
import com.lansavo.ratp.util.DatabaseManagerUtil;

import fr.bramero.mobile.tools.utils.L;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SearchBookmarks implements MergeFavoriteTool.FavoriteMerger {

	public static final String name = "search_bookmarks";

	/*
	Unique key columns for this table.
	*/
	public static final String[] UFI = new String[] {
		   "name",
		   "value",
		   "type",
		   "search_type"
	};
	
	/**
	 * Columns read by extractDataFromDB, including the coordinates, passed with UFI to build its
	 * query.
	 */
	public final static String[] TO_COPY = new String[]{
        "megalo_id",           
        "deleted",
        "name",
        "value",
        "type",
        "lat",
        "long",
        "search_type"
	   };

	/**
	 * Same null rules as the schedule version: a failed query returns null, and so does optimized
	 * mode when the table count is -1 or matches the number of rows selected.
	 */
	public static List<SearchBookmark> extractDataFromDB(SQLiteDatabase db, boolean isOptimizedMode) {
		List<SearchBookmark> res = new ArrayList<SearchBookmark>();
		Cursor cursorSearchBookmarks = null;
		
		try{
			cursorSearchBookmarks = db.rawQuery(DatabaseManagerUtil.selectUniqueDatasFrom(name, TO_COPY, UFI), null);
		} catch (SQLiteException e) {
			L.e("SQLiteException: Erreur dans la rawQuery de la méthode extractDataFromDB()", e );
		}
		
		int id;
		String name;
		String searchType;
		String value;
		Bookmark.BookmarkType type;
		boolean deleted;
		Double latitude;
		Double longitude;
			
		if(cursorSearchBookmarks != null) {
			
			if(isOptimizedMode) {
				// The local variable name hides the static table name, so the field has to be
				// qualified here.
				int count = DatabaseManagerUtil.getCountOfElementsInTable(db, SearchBookmarks.name);
				if(count == -1 || count == cursorSearchBookmarks.getCount()) {
					cursorSearchBookmarks.close();
					return null;
				}
			}

			ColumnsIndexCache cursorSearchBookmarksIndexs = new ColumnsIndexCache(cursorSearchBookmarks);
			
			while(cursorSearchBookmarks.moveToNext()) {
				//Extraction des attributs
				id = cursorSearchBookmarks.getInt(cursorSearchBookmarksIndexs.getIndex("megalo_id"));
				deleted = (cursorSearchBookmarks.getInt(cursorSearchBookmarksIndexs.getIndex("deleted")) == 1);
				name = cursorSearchBookmarks.getString(cursorSearchBookmarksIndexs.getIndex("name"));
				value = cursorSearchBookmarks.getString(cursorSearchBookmarksIndexs.getIndex("value"));
				type = Bookmark.BookmarkType.fromString(cursorSearchBookmarks.getString(cursorSearchBookmarksIndexs.getIndex("type")));
				// Coordinates are boxed into Double and unboxed again when the SearchBookmark is
				// built.
				latitude = cursorSearchBookmarks.getDouble(cursorSearchBookmarksIndexs.getIndex("lat"));
				longitude = cursorSearchBookmarks.getDouble(cursorSearchBookmarksIndexs.getIndex("long"));
				searchType = cursorSearchBookmarks.getString(cursorSearchBookmarksIndexs.getIndex("search_type"));
				res.add(new SearchBookmark(id, type, value, name, searchType, latitude.doubleValue(), longitude.doubleValue(), deleted, null));
			}
			cursorSearchBookmarks.close();
		} else {
			res = null;
		}
		return res;
	}

	@Override
    public String getMergeKeyName() {
		return "search_bookmarks";
	}
	
	@Override
	public JSONArray readDatas(final ContentResolver cr) {
		// The filter here keeps only deleted rows and rows without a megalo_id, which are the ones
		// that need sending.
		return readDatasFromDB(cr, "deleted = 1 OR megalo_id = 0", false, false);
	}
	
	@Override
	public JSONArray readAllDatasToAdd(final ContentResolver cr) {
		return readDatasFromDB(cr, "deleted <> 1", false, true);
	}
	
	@Override
	public JSONArray readAllDatasForDelete(final ContentResolver cr) {
		return readDatasFromDB(cr, "megalo_id <> 0", true, false);
	}
	
	/**
	 * Every returned row becomes an object, with lat and long read as strings. It is kept if
	 * addAll is set, it got an "id" (positive megalo_id outside addAll), or it is not deleted. For
	 * example, megalo_id 0 with deleted 1 has no id and is deleted, so it is dropped.
	 */
	private static JSONArray readDatasFromDB(ContentResolver cr, String requestConditions, boolean deleteAll, boolean addAll) {
		JSONArray res = new JSONArray();

		final Cursor cursor = cr.query(RATPProvider.SEARCH_BOOKMARK_CONTENT_URI, null, requestConditions, null, null);
		if(cursor != null) {
			final ColumnsIndexCache cCache = new ColumnsIndexCache(cursor);
			try {
				// parcours des résultats et ajout dans un tableau JSON
				while (cursor.moveToNext()) {
					final JSONObject searchBookmark = new JSONObject();
					final int megaloId = cCache.getInt("megalo_id");
					if(!addAll && megaloId > 0) {
						searchBookmark.put("id", megaloId);
					}
					searchBookmark.put("type", cCache.getString("type"));
					searchBookmark.put("value", cCache.getString("value"));
					searchBookmark.put("name", cCache.getString("name"));
					searchBookmark.put("search_type", cCache.getString("search_type"));
					searchBookmark.put("lat", cCache.getString("lat"));
					searchBookmark.put("long", cCache.getString("long"));
					// deleteAll forces deleted to true whatever the column holds.
					searchBookmark.put("deleted", deleteAll ? true : cCache.getInt("deleted") == 1 );
					// optBoolean reads back the flag just stored, so the keep test matches what is
					// sent.
					if(addAll || searchBookmark.has("id") || !searchBookmark.optBoolean("deleted")) {
						res.put(searchBookmark);
					}
				}
			} catch (JSONException e) {
				// Any JSON failure yields null rather than a partial array.
				res = null;
			} finally {
				cursor.close();
			}
		} else {
			res = null;
		}
	    return res;
	}


	@Override
	public void writeDatas(final ContentResolver cr, final ContentValues values, final MergeReader.ExtractedDatas datas) {
		Uri notifyUri;
		for(final SearchBookmarksExtractor.ExtractedSearchBookmark searchBookmark : datas.searchBookmarks) {
			// skip entries whose value is missing or contains '|', '{' or '}'
			if(searchBookmark.value != null && !searchBookmark.value.contains("|") && !searchBookmark.value.contains("{") && !searchBookmark.value.contains("}")) {
				values.put("megalo_id", searchBookmark.id);
				values.put("deleted", searchBookmark.deleted ? 1 : 0);
				values.put("name", searchBookmark.name);
				values.put("type", searchBookmark.type);
				values.put("value", searchBookmark.value);
				values.put("search_type", searchBookmark.searchType);
				values.put("lat", searchBookmark.lat);
				values.put("long", searchBookmark.lng);
				notifyUri = Uri.withAppendedPath(RATPProvider.SEARCH_BOOKMARK_CONTENT_URI, Boolean.toString(true));
				cr.insert(notifyUri, values);
				values.clear();
			}
		}
	}
}
