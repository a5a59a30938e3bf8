/*
 * Wraps the app's single SQLite database behind a process-wide singleton and turns its rows into
 * line, stop place, poi, exit, alert and bookmark objects. Most reads query the database handle
 * directly. Exits, alerts, bookmarks and schedule bookmarks go through content provider URIs
 * instead. Joined queries are ordered or grouped by a parent key, so each loop folds consecutive
 * rows into one object and only appends a direction or line when the key repeats. getSuggestions
 * sits on top and merges bookmark, line, stop, poi and remote address matches into one
 * MatrixCursor. Static caches for home, work, bookmarks and search history are refilled as a side
 * effect of their getters.
 */
package com.lansavo.ratp.data;

import android.annotation.SuppressLint;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.database.sqlite.SQLiteOpenHelper;
import android.database.sqlite.SQLiteQueryBuilder;
import android.graphics.Color;
import android.net.Uri;
import android.os.Looper;
import android.support.annotation.NonNull;
import android.util.Log;
import android.util.SparseArray;

import com.lansavo.ratp.R;
import com.lansavo.ratp.RatpApplication;
import com.lansavo.ratp.bo.Alert;
import com.lansavo.ratp.bo.Bookmark;
import com.lansavo.ratp.bo.Exit;
import com.lansavo.ratp.bo.Line;
import com.lansavo.ratp.bo.Poi;
import com.lansavo.ratp.bo.ScheduleBookmark;
import com.lansavo.ratp.bo.SearchBookmark;
import com.lansavo.ratp.bo.StopPlace;
import com.lansavo.ratp.bo.StopPointInDirection;
import com.lansavo.ratp.bo.cache.NextStopsOnLineCache;
import com.lansavo.ratp.data.model.Direction;
import fr.bramero.mobile.data.models.ratpdata.GroupOfLines;
import com.lansavo.ratp.helper.OnYourMapHelper;
import com.lansavo.ratp.helper.PrefsHelper;
import com.lansavo.ratp.onyourmap.Suggest;
import com.lansavo.ratp.provider.RATPProvider;
import com.lansavo.ratp.util.ColumnsIndexCache;
import com.lansavo.ratp.util.Configuration;
import com.lansavo.ratp.util.DatabaseManagerUtil;
import fr.bramero.mobile.tools.utils.FileUtils;
import com.lansavo.ratp.util.IconManager;
import com.lansavo.ratp.util.Logs;
import com.lansavo.ratp.util.TextUtils;
import com.google.android.gms.maps.model.LatLng;

import fr.bramero.mobile.tools.utils.L;

import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;

/**
 * Holds the application context, the database file path and the open database handle, all fixed at
 * construction. Methods marked synchronized lock on the one instance, so those queries run one at
 * a time. A few methods take no such lock, among them getLineColorWith, getUserMute and the
 * schedule bookmark helpers that take a cache or a bookmark.
 */
public class DatabaseManager {

	public static final String	TAG								= DatabaseManager.class
																		.getSimpleName();

	/**
	 * The shared instance. getInstance or getInstanceForAndroidTest creates it lazily and
	 * resetInstance clears it. It keeps only the application context, and the lint warning for a
	 * static field holding a context is suppressed here.
	 */
	private static @SuppressLint("StaticFieldLeak")
	DatabaseManager				instance;
	public static final String	DB_NAME							= "ratp.db";
	private static final String	NAME_COLUMN						= "display_name";
	/**
	 * Minimum search string lengths per suggestion source in getSuggestions. A single character
	 * already matches lines, while stations, addresses, pois and bookmarks need two characters.
	 */
	private static final int	MIN_CHAR_FOR_STATIONS			= 2;
	private static final int	MIN_CHAR_FOR_LINES				= 1;
	private static final int	MIN_CHAR_FOR_ADDRESS			= 2;
	private static final int	MIN_CHAR_FOR_POI				= 2;
	private static final int	MIN_CHAR_FOR_BOOKMARKS			= 2;
	private static final int	MIN_CHAR_FOR_CONTACTS			= 2;
	/**
	 * Column layout of the suggestion MatrixCursor. getSuggestArguments builds every row in
	 * exactly this order, so adding or moving a column here needs the same change there. The first
	 * four names are the platform's search suggestion columns.
	 */
	private static final String[]	COLUMNS_TO_USE				= new String[]{
																	"_id",
																	"suggest_text_1",
																	"suggest_text_2",
																	"suggest_icon_1",
																	"LATITUDE",
																	"LONGITUDE",
																	"type",
																	"lineCodes",
																	"lineGroups" };

	/**
	 * Written into the type column of each suggestion row with name(). Bookmarks that point at a
	 * place or a station reuse PLACE and STATION, and only other bookmark types are written as
	 * FAVORITE.
	 */
	public enum SuggestType {
		CONTACT,
		STATION,
		LINE,
		FAVORITE,
		PLACE,
		ADDRESS
	}

	/**
	 * Lock used by getInstance only. It is a different monitor from the class object, which the
	 * static synchronized isInstanceLoaded and resetInstance lock on.
	 */
	private static final Object				mutex				= new Object();
	private final Context					mContext;
	private final String					mDbPath;
	/**
	 * Opened once in the constructor and, being final, never replaced. Every direct query in this
	 * class runs on this handle.
	 */
	private final SQLiteDatabase			mDb;

	/**
	 * Last results of getBookmarkHome and getBookmarkWork, written only by those two getters. They
	 * therefore hold null until one of them has run. getBookmarkWork stores null when no row
	 * matches, while getBookmarkHome stores its result only when the query returned a cursor.
	 */
	public static Bookmark					bookmarkHomeCache	= null;
	public static Bookmark					bookmarkWorkCache	= null;

	/**
	 * getBookmarks and getSearchHistory refill these lists in place with clear then addAll, so any
	 * holder of a reference sees the new contents after the next call.
	 */
	public static final ArrayList<Bookmark>	bookmarksListCache	= new ArrayList<Bookmark>();
	public static final ArrayList<SearchBookmark>	searchHistoryCache	= new ArrayList<SearchBookmark>();

	public static String getDatabasename() {
		return DB_NAME;
	}

	public SQLiteDatabase getDatabase() {
		return mDb;
	}

	/**
	 * Creates the instance on the first call under the mutex lock, passing a null helper so the
	 * constructor opens the database through DatabaseHelper. In debug mode with the main-thread
	 * check switched on, a call from the main looper logs a wtf and returns null instead. Callers
	 * on that thread must therefore cope with null while those flags are set.
	 */
	public static DatabaseManager getInstance(Context context) {
		synchronized (mutex) {
			if(Configuration.getInstance().isDebugMode()
					&& Configuration.getInstance().isDatabaseInstanceReturnNullOnWorkThread()
					&& Looper.myLooper() == Looper.getMainLooper()) {
				Log.wtf("DATABASEMANAGER", "DATABASEMANAGER USED ON MAINTHREAD !");
				return null;
			}
			// Once the instance exists, later calls ignore their context argument and hand back
			// the same object.
			if(instance == null)
				instance = new DatabaseManager(context, null);
			return instance;
		}
	}

	/**
	 * Test entry point that lets a test supply its own open helper. It takes neither the mutex nor
	 * the main-thread check. An existing instance is returned untouched, so resetInstance has to
	 * run first for the supplied helper to be used.
	 */
	public static DatabaseManager getInstanceForAndroidTest(Context context, SQLiteOpenHelper sqLiteOpenHelper) {
		if(instance == null)
			instance = new DatabaseManager(context, sqLiteOpenHelper);
		return instance;
	}

	public static synchronized boolean isInstanceLoaded() {
		return instance != null;
	}

	/**
	 * Stores the application context rather than the one passed in. The shared data flags a
	 * waiting newer database when a downloaded version was recorded (nonzero) and differs from the
	 * installed one. For example, downloaded 12 against installed 11 sets the flag, while a
	 * downloaded version of 0 never does.
	 */
	private DatabaseManager(@NonNull Context context, @NonNull SQLiteOpenHelper sqLiteOpenHelper) {
		mContext = context.getApplicationContext();
		mDbPath = mContext.getDatabasePath(DB_NAME).toString();

		final DatabaseHelper.DatabaseHelperSharedDatas sharedDatas = new DatabaseHelper.DatabaseHelperSharedDatas(mDbPath);

		if(PrefsHelper.getDownloadedDatabaseVersion(mContext) != 0 && PrefsHelper.getDownloadedDatabaseVersion(mContext) != PrefsHelper.getInstalledDatabaseVersion(mContext))
			sharedDatas.newDatabaseAvailable = true;

		// A null helper is the production path, where DatabaseHelper.initDB opens the database at
		// mDbPath. A test helper is simply asked for a writable database, and the shared data is
		// then not passed anywhere.
		if(sqLiteOpenHelper == null) {
			final DatabaseHelper helper = new DatabaseHelper(mContext, DB_NAME, sharedDatas);
			mDb = helper.initDB();
		} else {
			mDb = sqLiteOpenHelper.getWritableDatabase();
		}
	}

	/**
	 * Overwrites the database file at mDbPath with the asset of the same name taken from the
	 * instrumentation context's assets. Any failure becomes a RuntimeException. The handle already
	 * held in mDb is not reopened by this method.
	 */
	public void setUpDatabaseTest(@NonNull Context instrumentationContext) {
		try {
			copyDataBase(instrumentationContext.getResources().getAssets().open(DB_NAME), mDbPath);
		} catch(Exception e) {
			throw new RuntimeException("Impossible to copy database test");
		}

	}

	/**
	 * Only drops the static reference; this method does not close the old instance's database
	 * handle. The next getInstance call builds a new instance.
	 */
	public synchronized static void resetInstance() {
		instance = null;
	}

	/**
	 * FileOutputStream creates the file at dbPath or truncates an existing one before
	 * FileUtils.copyFile receives both streams.
	 */
	public static void copyDataBase(InputStream myInput, String dbPath) throws IOException {
		OutputStream myOutput = new FileOutputStream(dbPath);
		FileUtils.copyFile(myInput, myOutput);
	}

	/**
	 * A null table name returns -1 without a query. Any other name is counted by
	 * DatabaseManagerUtil on the same handle.
	 */
	public int getCountOfElementsInTable(String table) {
		if(table == null) return -1;

		return DatabaseManagerUtil.getCountOfElementsInTable(mDb, table);
	}

	/**
	 * Builds an IN clause with nb placeholders. For example, ("lid", 3) gives lid IN (?,?,?).
	 * getLines only calls it with at least one id, so the empty form lid IN () is not produced
	 * there.
	 */
	private static String generateORs(final String fieldName, final int nb) {
		StringBuilder res = new StringBuilder(fieldName + " IN (");
		for(int i = 0; i < nb; i++) {
			if(i > 0) res.append(',');
			res.append('?');
		}
		return res.append(')').toString();
	}

	/**
	 * Turns the ids into the string bind arguments that rawQuery takes, in the same order as the
	 * placeholders. For example, {7, 12} becomes {"7", "12"}.
	 */
	private static String[] generateIdsStrings(final int[] ids) {
		final int length = ids.length;
		final String[] res = new String[length];
		for(int i = 0; i < length; i++)
			res[i] = Integer.toString(ids[i]);
		return res;
	}

	/**
	 * Adds rows in a fixed source order: bookmarks, lines, stations, pois, then remote addresses.
	 * Each source runs only when the search string reaches its minimum length and its include flag
	 * is set; stations have no flag. A limit of zero or less becomes 50, and the limit bounds only
	 * the station and poi subqueries. A null search string returns null rather than an empty
	 * cursor.
	 */
	public synchronized Cursor getSuggestions(String searchString, int limit, boolean includeLine,
			boolean includeFav, boolean includeGeo, boolean includePoi) {
		MatrixCursor cursor = new MatrixCursor(COLUMNS_TO_USE);

		if(searchString == null) return null;

		if(limit <= 0) limit = 50;

		// Each matching bookmark becomes one row with the favorite icon. Place and station
		// bookmarks take their position from the resolved complement and are left out when it is
		// null. Other bookmark types show their stored value as second text and use 0,0 as
		// position.
		if(searchString.length() >= MIN_CHAR_FOR_BOOKMARKS && includeFav)
			for(Bookmark b : getBookmarksMatching(searchString)) {
				Uri path = Uri.parse("android.resource://" + mContext.getPackageName() + "/"
						+ R.drawable.favorite_color);
				if(b.type == Bookmark.BookmarkType.PLACE) {
					if(b.complement != null) {
						Poi poi = (Poi)b.complement;
						cursor.addRow(getSuggestArguments(b.id, b.name, null, path.toString(),
								poi.getLatitude(), poi.getLongitude(), SuggestType.PLACE, null,null));
					}
				} else if(b.type == Bookmark.BookmarkType.STATION) {
					if(b.complement != null) {
						StopPlace stopPlace = (StopPlace)b.complement;
						cursor.addRow(getSuggestArguments(b.id, b.name, null, path.toString(),
								stopPlace.getLatitude(), stopPlace.getLongitude(), SuggestType.STATION,
								null,
								null));
					}
				} else {
					cursor.addRow(getSuggestArguments(b.id, b.name, b.value, path.toString(), 0, 0,
							SuggestType.FAVORITE, null, null));
				}
			}

		if(searchString.length() >= MIN_CHAR_FOR_LINES && includeLine) {

			// A group id of -1 searches every group of lines. Matches are sorted by Line's natural
			// order, and each row gets the icon that IconManager returns for its code and group.
			ArrayList<Line> lines = getLinesMatching(searchString, -1);
                        Collections.sort(lines);
            for(Line line : lines) {
				String lineCode = line.getCode();
				int groupId = line.getGroupOfLines().getId();
				int imageResource = getLineIconId(lineCode, groupId);
				Uri path = Uri
						.parse("android.resource://" + mContext.getPackageName() + "/" + imageResource);
				cursor.addRow(getSuggestArguments(line.getId(), line.getName(), null, path.toString(),
						0, 0, SuggestType.LINE, null, null));
			}

		}

		if(searchString.length() >= MIN_CHAR_FOR_STATIONS) {

			// Station matching has no include flag, so it always runs for strings of two or more
			// characters. The limit passes through to the stop area subquery.
			ArrayList<StopPlace> stopPlaces = getStopPlacesMatching(searchString, limit, false);
                        Collections.sort(stopPlaces);
                        for(StopPlace stopPlace : stopPlaces) {
				String lineCodes = "";
                String lineGroups = "";
				List<Line> addedLines = new ArrayList<Line>();
				for(Line line : stopPlace.getLines()) {
					if(!addedLines.contains(line)) {
						addedLines.add(line);
						lineCodes += line.getCode() + ";";
						lineGroups += line.getGroupOfLines().getId() + ";";
					}
				}
				// Cuts the trailing semicolon. Every stop place from getStopPlacesMatching is
				// created from a joined row that already carries a line, so both strings end in a
				// separator at this point.
				lineCodes = lineCodes.substring(0, lineCodes.length() - 1);
				lineGroups = lineGroups.substring(0, lineGroups.length() - 1);
				
				
				Uri path = Uri.parse("android.resource://" + mContext.getPackageName() + "/"
						+ R.drawable.station_list);
				cursor.addRow(getSuggestArguments(stopPlace.getId(), stopPlace.getName(), null,
						path.toString(), stopPlace.getLatitude(), stopPlace.getLongitude(), SuggestType.STATION, lineCodes,
								lineGroups));
			}
		}

		// Pois are sorted, then each gets an icon by its type: one type has its own picto and
		// every other known type gets the generic poi picto. A type code that Poi.TYPE cannot
		// convert is logged at verbose level and the poi is skipped.
		if(searchString.length() >= MIN_CHAR_FOR_POI && includePoi) {
			ArrayList<Poi> listPoi = getPoisMatching(searchString, limit);
			Collections.sort(listPoi);
			int imageResource;
			for(Poi poi : listPoi) {
				String name = poi.getName();
				int poiTypeInt = poi.getType();
				Poi.TYPE poiType = Poi.TYPE.convertToType(poiTypeInt);
				if(poiType == null) {
					Log.v(TAG, "Type de poi('" + poiTypeInt
							+ "') inconnue pour cette version de l'application !");
					continue;
				}
				switch(poiType) {
					case VELIB:
						imageResource = R.drawable.picto_velib;
						break;
					default:
						imageResource = R.drawable.picto_poi;
						break;
				}
				Uri path = Uri
						.parse("android.resource://" + mContext.getPackageName() + "/" + imageResource);
				cursor.addRow(getSuggestArguments(poi.getId(), name, null, path.toString(),
						poi.getLatitude(), poi.getLongitude(), SuggestType.PLACE, null, null));
			}
		}

		// The remote address lookup runs only when the local sources produced at most four rows,
		// and it adds at most five addresses. Broadcasts with the StartingNetworkAction and
		// FinishingNetworkAction actions bracket it. The calling thread waits until the helper
		// returns its list.
		if(searchString.length() >= MIN_CHAR_FOR_ADDRESS && includeGeo && cursor.getCount() <= 4) {
			mContext.sendBroadcast(new Intent("StartingNetworkAction"));
			Uri pathAddress = Uri.parse("android.resource://" + mContext.getPackageName() + "/"
					+ R.drawable.street_list);
			String normalized = TextUtils.normalize(searchString);
			List<Suggest> listValidSuggests = OnYourMapHelper.getSuggestsFromAutocomplete(
					OnYourMapHelper.getAutocomplete(normalized));
			for(int i = 0; i < listValidSuggests.size() && i < 5; i++) {
				String icon = pathAddress.toString();
				Suggest s = listValidSuggests.get(i);

				// Longitude comes from X and latitude from Y, both defaulting to 0. Every address
				// row gets id -1, since these results have no local database id.
				double longitude = 0;
				if(s.getX() != 0) longitude = s.getX();
				double latitude = 0;
				if(s.getY() != 0) latitude = s.getY();

				cursor.addRow(getSuggestArguments(-1, s.getText(), null, icon, latitude, longitude,
						SuggestType.ADDRESS, null, null));
			}
			mContext.sendBroadcast(new Intent("FinishingNetworkAction"));
		}

		return cursor;
	}

	/**
	 * Formats one row in COLUMNS_TO_USE order. Numbers go through Long.toString and
	 * Double.toString, so a position of 0 becomes "0.0" and 48.85 stays "48.85". A null type stays
	 * null, and the line code and group strings are passed through unchanged.
	 */
	private String[] getSuggestArguments(long id, String suggestText1, String suggestText2,
			String suggestIcon1, double latitude, double longitude, SuggestType suggestType, String lineCodes,
										 String lineGroups) {
		final String suggestType_ = (suggestType != null) ? suggestType.name() : null;
		return new String[]{Long.toString(id), suggestText1, suggestText2, suggestIcon1,
				Double.toString(latitude), Double.toString(longitude), suggestType_,lineCodes,lineGroups };
	}

	/**
	 * Looks up one direction by primary key. Ids below 1 return null without a query, and so does
	 * an id with no row.
	 */
	public synchronized Direction getDirection(int did) {
		Direction direction = null;
		if(did >= 1) {
			Cursor c = this.mDb.query("direction", null, "_id = ?",
					new String[]{Integer.toString(did)}, null, null, null);
			if(c.moveToFirst()) {
				direction = new Direction();
				direction.setId(c.getInt(c.getColumnIndex("_id")));
				direction.setName(c.getString(c.getColumnIndex("name")));
			}
			c.close();
		}
		return direction;
	}

	/**
	 * With a positive direction id, returns a one-element array, or null when that id is not
	 * found. Otherwise it lists every direction of lineId. The array is sized from getCount before
	 * iterating, so a line with no directions gives an empty array rather than null.
	 */
	public synchronized Direction[] getDirection(int did, int lineId) {
		Direction[] directions = null;
		if(did > 0) {
			Direction dir = getDirection(did);
			if(dir != null) directions = new Direction[]{dir};
		} else {
			Cursor c = this.mDb
					.rawQuery(
							"SELECT dir._id, dir.name FROM direction AS dir INNER JOIN line AS line on dir.line_id = line._id WHERE line._id = ?;",
							new String[]{Integer.toString(lineId)});
			if(c != null) {
				directions = new Direction[c.getCount()];
				int i = 0;
				while(c.moveToNext()) {
					Direction d = new Direction();
					d.setId(c.getInt(c.getColumnIndex("_id")));
					d.setName(c.getString(c.getColumnIndex("name")));
					directions[i] = d;
					i++;
				}
				c.close();
			}
		}
		return directions;
	}

	/**
	 * Reads the exits of one stop area through the exit content URI. Enum columns are stored
	 * one-based: a stored 1 maps to values()[0], while 0 or a number past the last constant leaves
	 * the field unset. For example, a network_type of 3 with three constants gives the third one,
	 * and 4 gives none.
	 */
	public synchronized ArrayList<Exit> getExits(int stopareaId) {
		ArrayList<Exit> exitList = new ArrayList<Exit>();
		Cursor c = mContext.getContentResolver().query(RATPProvider.EXIT_CONTENT_URI, null, "stoparea_id = ?",
				new String[]{Integer.toString(stopareaId)}, null);

		if(c != null) {
			if(c.getCount() > 0) {
				ColumnsIndexCache cIndexs = new ColumnsIndexCache(c);
				while(c.moveToNext()) {
					Exit e = new Exit();
					e.id = c.getInt(cIndexs.getIndex("_id"));
					e.latitude = c.getDouble(cIndexs.getIndex("latitude"));
					e.longitude = c.getDouble(cIndexs.getIndex("longitude"));
					int networkTypeIndex = c.getInt(cIndexs.getIndex("network_type")) - 1;
					if(networkTypeIndex >= 0 && networkTypeIndex < Exit.NETWORK_TYPE.values().length)
						e.networkType = Exit.NETWORK_TYPE.values()[networkTypeIndex];
					int hopperTypeIndex = c.getInt(cIndexs.getIndex("hopper_type")) - 1;
					if(hopperTypeIndex >= 0 && hopperTypeIndex < Exit.HOPPER_TYPE.values().length)
						e.hopperType = Exit.HOPPER_TYPE.values()[hopperTypeIndex];
					int circulationIndex = c.getInt(cIndexs.getIndex("circulation")) - 1;
					if(circulationIndex >= 0 && circulationIndex < Exit.CIRCULATION.values().length)
						e.circulation = Exit.CIRCULATION.values()[circulationIndex];
					int displayedSymbolIndex = c.getInt(cIndexs.getIndex("displayed_symbol")) - 1;
					if(displayedSymbolIndex >= 0
							&& displayedSymbolIndex < Exit.DISPLAYED_SYMBOL.values().length)
						e.displayedSymbol = Exit.DISPLAYED_SYMBOL.values()[displayedSymbolIndex];
					e.name = c.getString(cIndexs.getIndex("name"));
					// Zero means absent for exit_number and street_side, so both become null. A
					// nonzero street_side is shifted down by one like the enum columns above.
					int exitNumber = c.getInt(cIndexs.getIndex("exit_number"));
					e.exitNumber = exitNumber == 0 ? null : Integer.valueOf(exitNumber);
					int streetSide = c.getInt(cIndexs.getIndex("street_side"));
					e.streetSide = streetSide == 0 ? null : Exit.STREET_SIDE.values()[streetSide - 1];
					e.touristicInfo = c.getString(cIndexs.getIndex("touristic_info"));
					e.other = c.getString(cIndexs.getIndex("other"));
					e.stopPlaceId = c.getInt(cIndexs.getIndex("stoparea_id"));

					exitList.add(e);
				}
			}
			c.close();
		}
		return exitList;
	}

	/**
	 * Lists every group of lines in ascending id order, filling only the id and name; the
	 * normalized name is not read here.
	 */
	public synchronized ArrayList<GroupOfLines> getAllNetworks() {
		ArrayList<GroupOfLines> groups = new ArrayList<GroupOfLines>();
		Cursor c = this.mDb.query("group_of_lines", new String[]{"_id", "name"}, null,
				null, null, null, "_id ASC");
		ColumnsIndexCache cIndexs = new ColumnsIndexCache(c);
		while(c.moveToNext()) {
			Integer _id = c.getInt(cIndexs.getIndex("_id"));
			String name = c.getString(cIndexs.getIndex("name"));
			groups.add(new GroupOfLines(_id, name));
		}
		c.close();
		return groups;
	}

    /**
     * Returns the id from the first row whose code matches the upper-cased code under LIKE. It
     * returns 0 for a null code or when nothing matches. Because LIKE is used, % and _ in the code
     * act as wildcards, and SQLite ignores ASCII case in the comparison.
     */
    public synchronized int getLineIdByCode(String lineCode) {
        Log.d("RATP","getLineIdByCode");
        int lineId = 0;

        if(lineCode != null) {
            final Cursor c = this.mDb.query("line", null, "code LIKE ?",
                    new String[]{lineCode.toUpperCase()}, null, null, null);
            if(c != null) {
                if(c.getCount() > 0) {
                    if(c.moveToFirst())
                        lineId = c.getInt(c.getColumnIndex("_id"));
                }
                c.close();
            }
        }
        return lineId;
    }
	/**
	 * Shared select of a line joined with its group and its directions, giving one row per
	 * direction. The string ends with WHERE, so callers append their condition.
	 */
	private static final String GET_LINE_REQ_PART1 = "SELECT line._id AS lid, line.name AS lname, code, line.name_normalized, R, V, B, group_of_lines._id AS gid, group_of_lines.name AS gname, group_of_lines.name_normalized AS gnamenormalized, direction._id AS did, direction.name AS dname, direction.name_normalized AS dnamenormalized FROM line INNER JOIN group_of_lines ON gid = line.group_of_lines_id INNER JOIN direction ON lid = direction.line_id WHERE ";
	/**
	 * The by-id request orders by gid, lid and did, so all directions of the line come out
	 * together. The by-code request has no ORDER BY.
	 */
	private static final String GET_LINE_REQ =GET_LINE_REQ_PART1 + " lid = ? ORDER BY gid, lid, did;";
	private static final String GET_LINE_REQ_CODE =GET_LINE_REQ_PART1 + " code = ?;";

	/**
	 * Builds one Line from rows that are the directions of that line. The first row fills the id,
	 * code, names, colors, group and first direction, and every later row only adds a direction.
	 * All rows land in the same object, so the request must select a single line. Returns null for
	 * an empty request, null params or no matching row.
	 */
	private Line getLineBy(String req, String[] params) {
        Log.d("RATP", "getLineBy");
		Line l = null;
		if(!android.text.TextUtils.isEmpty(req) && params != null) {
			final Cursor cursor = this.mDb.rawQuery(req, params);
			if(cursor != null) {
				if(cursor.getCount() > 0) {

					l = new Line();

					final ColumnsIndexCache  cursorIndexs = new ColumnsIndexCache(cursor);
                    while(cursor.moveToNext()) {
                        // ajout GROUP OF LINE
                        if(l.getDirections().size() == 0) {
                            int lineId = cursorIndexs.getInt("lid");
                            String lineName = cursorIndexs.getString("lname");
                            String code = cursorIndexs.getString("code");
                            int groupOfLineId = cursorIndexs.getInt("gid");
                            String groupOfLineName = cursorIndexs.getString("gname");
                            String gNameNormalized = cursorIndexs.getString("gnamenormalized");
                            int directionId = cursorIndexs.getInt("did");
                            String directionName = cursorIndexs.getString("dname");
                            String dirNameNormlized = cursorIndexs.getString("dnamenormalized");

                            l.setId(lineId);
							l.setCode(code);
                            l.setName(lineName);
                            l.setGroupOfLinesId(groupOfLineId);
                            l.setNameNormalized(cursor.getString(cursorIndexs.getIndex("name_normalized")));
                            l.setColorR(cursor.getInt(cursorIndexs.getIndex("R")));
                            l.setColorV(cursor.getInt(cursorIndexs.getIndex("V")));
                            l.setColorB(cursor.getInt(cursorIndexs.getIndex("B")));
							l.setGroupOfLines(new GroupOfLines(groupOfLineId, groupOfLineName,gNameNormalized));
							l.addDirection(new Direction(directionId, directionName,
                                    dirNameNormlized,lineId));
						} else  {// direction seulement
                            int lineId = cursor.getInt(cursorIndexs.getIndex("lid"));
                            int directionId = cursor.getInt(cursorIndexs.getIndex("did"));
                            String directionName = cursor.getString(cursorIndexs.getIndex("dname"));
                            String dirNameNormlized = cursor.getString(cursorIndexs.getIndex("dnamenormalized"));
                            l.addDirection(new Direction(directionId, directionName,
                                    dirNameNormlized,lineId ));
                        }
                    }
				}
				cursor.close();
			}
		}
		return l;
	}

	public synchronized Line getLineById(int lid) {
		return getLineBy(GET_LINE_REQ,new String[] {Integer.toString(lid)});
	}
    /**
     * Returns null for an empty code without querying. The code is compared with = as given,
     * unlike getLineIdByCode, which upper-cases it and uses LIKE.
     */
    public synchronized Line getLineByCode(String code) {
        Line res = null;
        if(!android.text.TextUtils.isEmpty(code)) {
            Log.d("RATP", "getLine: "+ GET_LINE_REQ + "*" + code);
            res = getLineBy(GET_LINE_REQ_CODE,new String[] {code});

        }
        return res;
    }

	/**
	 * Loads several lines in one query with an IN list of their ids. A SparseArray shares one
	 * GroupOfLines object among the lines of each group. A SQLiteException is logged and leaves
	 * the result empty.
	 */
	public synchronized List<Line> getLines(int[] lineIds) {
        Log.d("RATP", "getLines");
		final List<Line> res = new ArrayList<Line>();
		if(lineIds != null && lineIds.length > 0) {
			final SparseArray<GroupOfLines> gols = new SparseArray<GroupOfLines>();


            final int length = lineIds.length;
			final String query = GET_LINE_REQ_PART1+
                    generateORs("lid", length);

			Cursor cursor = null;
			try {
				cursor = this.mDb.rawQuery(query, generateIdsStrings(lineIds));
			} catch(SQLiteException e) {
				L.e("SQLiteException: Erreur dans la rawQuery de la méthode getLines()", e);
			}
			if(cursor != null) {
				if(cursor.getCount() > 0) {
					final ColumnsIndexCache  cursorIndexs = new ColumnsIndexCache(cursor);
					Line l = null;
					while(cursor.moveToNext()) {
                        int lineId = cursorIndexs.getInt("lid");
                        // A new Line starts whenever lid differs from the previous row's. For
                        // example, rows with lid 4, 4, 9 give two lines, the first holding two
                        // directions. Each row, including the first of a line, then adds its
                        // direction.
                        if(l == null || l.getId() != lineId )  {
                            final int groupOfLineId = cursorIndexs.getInt("gid");
                            l = new Line();
                            l.setId(lineId);
                            l.setCode(cursorIndexs.getString("code"));
                            l.setName(cursorIndexs.getString("lname"));
                            l.setGroupOfLinesId(groupOfLineId);
                            l.setNameNormalized(cursorIndexs.getString("name_normalized"));
                            l.setColorR(cursorIndexs.getInt("R"));
                            l.setColorV(cursorIndexs.getInt("V"));
                            l.setColorB(cursorIndexs.getInt("B"));
                            GroupOfLines gol = gols.get(groupOfLineId,null);
                            if(gol == null) {
                                String groupOfLineName = cursorIndexs.getString("gname");
                                String gNameNormalized = cursorIndexs.getString("gnamenormalized");
                                gol = new GroupOfLines(groupOfLineId,groupOfLineName,gNameNormalized);
                                gols.put(groupOfLineId,gol);
                            }
                            l.setGroupOfLines(gol);
                            res.add(l);
                        }

                        int directionId = cursorIndexs.getInt("did");
                        String directionName = cursorIndexs.getString("dname");
                        String dirNameNormlized = cursorIndexs.getString("dnamenormalized");
                        l.addDirection(new Direction(directionId, directionName, dirNameNormlized, lineId));
                    }
				}
				cursor.close();
			}
		}
		return res;
	}

	/**
	 * Returns the id of a line in the given group whose code matches the URL-encoded code under
	 * LIKE. It returns -1 for an empty code, no match or an encoding failure. URLEncoder turns a
	 * space into + and escapes other special characters, so such codes match only if they are
	 * stored in that encoded form.
	 */
	public synchronized int getLineIdFromCode(final int groupId, String code) {
		int id = -1;
		if(!android.text.TextUtils.isEmpty(code)) {
			Cursor c = null;
			try {
				c = this.mDb.rawQuery("SELECT _id FROM line WHERE group_of_lines_id = ? AND code LIKE ?",
						new String[]{Integer.toString(groupId),
                                URLEncoder.encode(code, "UTF-8") });
				if(c != null) {
					if(c.moveToFirst()) id = c.getInt(c.getColumnIndex("_id"));
					c.close();
				}
			} catch(UnsupportedEncodingException e) {
				Logs.e(new Object() {}, "Erreur: l'encoding sélectionné n'est pas valide", e);
			} finally {
				if(c != null) c.close();
			}
		}
		return id;
	}

	/**
	 * Defaults to opaque black, 0xFF000000, when an argument is null or empty, no line matches, or
	 * encoding fails. Otherwise the stored R, V and B columns go through Color.rgb with V as the
	 * green component. For example, 255, 206, 0 gives 0xFFFFCE00.
	 */
	public int getLineColorWith(final Integer groupId, final String lineCode) {
		int color = 0xFF000000;
		if(groupId != null && lineCode != null && !android.text.TextUtils.isEmpty(lineCode)) {
			Cursor c = null;
			try {
				c = this.mDb.rawQuery("SELECT R,V,B FROM line WHERE group_of_lines_id = ? AND code LIKE ?",
						new String[]{Integer.toString(groupId),
                                URLEncoder.encode(lineCode, "UTF-8") });
				if(c != null && c.moveToFirst()) {
					final int red = c.getInt(c.getColumnIndex("R"));
					final int green = c.getInt(c.getColumnIndex("V"));
					final int blue = c.getInt(c.getColumnIndex("B"));
					color = Color.rgb(red, green, blue);
				}
			} catch(UnsupportedEncodingException e) {
				Log.e(TAG, "Erreur: l'encoding sélectionné n'est pas valide", e);
			} finally {
				if(c != null) c.close();
			}
		}
		return color;
	}

	/**
	 * Normalizes the query, turns underscores into % so each one matches any run of characters,
	 * and looks for it anywhere in the normalized name or the api id. The inner query applies the
	 * limit to matching names. The outer query then returns every poi that carries one of those
	 * names, ordered by name, so more than limit rows can come back when names are shared.
	 */
	public synchronized ArrayList<Poi> getPoisMatching(String query, int limit) {
        Log.d("RATP", "getPoisMatching");
		final ArrayList<Poi> listPoi = new ArrayList<Poi>();

		String str = TextUtils.normalize(query);
		str = str.replaceAll("_", "%");
		final String pattern = "%" + str + "%";
		final Cursor c = mDb
				.rawQuery(
						"SELECT _id sid, name sname, latitude, longitude, type, api_id"
								+ " FROM poi WHERE sname IN (SELECT name"
								+ " FROM poi WHERE (name_normalized like ?) OR (api_id like ?) limit "
								+ limit
								+ ") order by poi.name", new String[]{pattern, pattern});

		if(c != null) {
			final ColumnsIndexCache cIndexs = new ColumnsIndexCache(c);
			while(c.moveToNext()) {
				final int sid = cIndexs.getInt("sid");
				final String sname = cIndexs.getString("sname");
				final String api_id = cIndexs.getString("api_id");
				final double latitude = cIndexs.getDouble("latitude");
				final double longitude = cIndexs.getDouble("longitude");
				final int type = cIndexs.getInt("type");

				// Skips a row whose id equals that of the last poi added, which catches only
				// repeats that come out next to each other in name order.
				if(listPoi.size() != 0 && listPoi.get(listPoi.size() - 1).getId() == sid) continue;

				final Poi p = new Poi();
				p.setApiId(api_id);
				p.setId(sid);
				p.setName(sname);
				p.setLatitude(latitude);
				p.setLongitude(longitude);
                p.setType(type);
				listPoi.add(p);
			}
			c.close();
		}
		return listPoi;
	}

	/**
	 * Loads one poi by id with every field the model uses, or returns null when no row matches.
	 */
	public synchronized Poi getPoi(int id) {
        Log.d("RATP", "getPoi");
		Poi poi = null;
		final Cursor c = mDb.query("poi", null, "_id = ?", new String[]{Integer.toString(id)},
				null, null, null);
		if(c != null) {
			ColumnsIndexCache cCache = new ColumnsIndexCache(c);
			if(c.moveToFirst()) {
				poi = new Poi();
				poi.setId(cCache.getInt("_id"));
				poi.setType(cCache.getInt("type"));
				poi.setLongitude(cCache.getDouble("longitude"));
				poi.setLatitude(cCache.getDouble("latitude"));
				poi.setName(cCache.getString("name"));
				poi.setApiId(cCache.getString("api_id"));
			}
			c.close();
		}
		return poi;
	}

	/**
	 * Returns null unless the zoom is 16 or more, or negative. Otherwise it returns a cursor that
	 * the caller must close, sorted by d, where d is the sum of the absolute latitude and
	 * longitude differences in degrees and must stay under 0.007. For example, a poi 0.003 north
	 * and 0.002 east has d 0.005 and is included.
	 */
	public synchronized Cursor getPoiAroundCursor(LatLng l, float zoom) {
		Cursor c = null;

		if(zoom >= 16 || zoom < 0)
			c = mDb.rawQuery(
					"SELECT DISTINCT p._id, p.name, p.name_normalized, p.latitude, p.longitude, p.type, p.api_id, "
							+ "abs(p.latitude - ?) + abs(p.longitude - ?) AS d " + "FROM poi p "
							+ "WHERE d < 0.007 " + "GROUP BY p._id " + "ORDER BY d ASC",
					new String[]{String.valueOf(l.latitude), String.valueOf(l.longitude)});

		return c;
	}

	/**
	 * Stations of a line in one direction, counting stop points whose direction_id is 0 as serving
	 * every direction, ordered by stop name.
	 */
	private final String									GET_LINE_STATIONS_BY_DIRECTION = "SELECT sa._id, sa.name FROM stoparea sa, stoppoint_in_direction sid WHERE sa._id = sid.stoparea_id and sid.line_id = ? and (sid.direction_id = 0 or sid.direction_id = ?) ORDER BY sa.name;";

	/**
	 * Maps station name to stop area id in name order. When two rows share a name, the map keeps
	 * the first one's position but the later row's id, since LinkedHashMap.put replaces the value
	 * without moving the key.
	 */
	public synchronized LinkedHashMap<String, Integer> getLineStationsByDirection(int lid,
			int did) {
		final Cursor c = mDb
				.rawQuery(
						GET_LINE_STATIONS_BY_DIRECTION,
						new String[]{Integer.toString(lid), Integer.toString(did)});
		final LinkedHashMap<String, Integer> stations = new LinkedHashMap<String, Integer>();

		final ColumnsIndexCache  cursorIndexs = new ColumnsIndexCache(c);

		while(c.moveToNext())
			stations.put(c.getString(cursorIndexs.getIndex("name")),
					Integer.valueOf(c.getInt(cursorIndexs.getIndex("_id"))));

		c.close();
		return stations;
	}

	/**
	 * Goes through the application's content resolver rather than mDb to fetch the stop point
	 * matching all three ids. Only the first row is used, and null comes back when nothing matches
	 * or the cursor is null.
	 */
	public StopPointInDirection getStopPointInDirection(int lineId, int directionId, int stopAreaId){
		StopPointInDirection stopplaceInDir = null;
		final String lineIdStr = String.valueOf(lineId);
		final String directionIdStr = String.valueOf(directionId);
		final String stopPlaceIdStr = String.valueOf(stopAreaId);
		final String req = "line_id = ? AND direction_id = ? AND stoparea_id = ?";
		final Cursor cursor =  RatpApplication.getInstance().getContentResolver().query(RATPProvider.STOPPOINT_IN_DIRECTION_CONTENT_URI, RATPProvider.ProviderConstants.STOPPOINT_COLUMNS, req, new String[] { lineIdStr,directionIdStr, stopPlaceIdStr  }, null);
		if(cursor != null){
			if(cursor.moveToNext()){
				stopplaceInDir = new StopPointInDirection(Integer.valueOf(cursor.getInt(cursor.getColumnIndex("_id"))), cursor.getDouble(cursor.getColumnIndex("latitude")), cursor.getDouble(cursor.getColumnIndex("longitude")),
						Integer.valueOf(cursor.getInt(cursor.getColumnIndex("stoparea_id"))),
						Integer.valueOf(cursor.getInt(cursor.getColumnIndex("line_id"))),
						Integer.valueOf(cursor.getInt(cursor.getColumnIndex("direction_id"))));
			}
			cursor.close();
		}
		return stopplaceInDir;
	}

	/**
	 * Puts the two int ids directly into the builder's where clause and returns one
	 * StopPointInDirection per matching row, typically one per direction of that line at that
	 * stop.
	 */
	public synchronized List<StopPointInDirection> getStopPointsFromLineAndStopPlace(int lineId, int stopAreaId){
		SQLiteQueryBuilder qBuilder = new SQLiteQueryBuilder();
		qBuilder.setTables("stoppoint_in_direction");
		qBuilder.appendWhere("line_id = "+lineId+" AND stoparea_id = "+stopAreaId);
		final Cursor cursor = qBuilder.query(mDb, RATPProvider.ProviderConstants.STOPPOINT_COLUMNS, null, null, null, null, null);

		final ColumnsIndexCache  cursorIndexs = new ColumnsIndexCache(cursor);

		List<StopPointInDirection> stopPoints = new ArrayList<StopPointInDirection>();
		while(cursor.moveToNext()){
			StopPointInDirection s = new StopPointInDirection();
			s.setId(cursor.getInt(cursorIndexs.getIndex("_id")));
			s.setLatitude(cursor.getDouble(cursorIndexs.getIndex("latitude")));
			s.setLongitude(cursor.getDouble(cursorIndexs.getIndex("longitude")));
			s.setStopAreaId(cursor.getInt(cursorIndexs.getIndex("stoparea_id")));
			s.setLineId(cursor.getInt(cursorIndexs.getIndex("line_id")));
			s.setDirectionId(cursor.getInt(cursorIndexs.getIndex("direction_id")));
			stopPoints.add(s);
		}
		cursor.close();
		return stopPoints;
	}

	/**
	 * Returns all stop points of a stop area across every line and direction, read directly from
	 * mDb with every model field set.
	 */
	public synchronized List<StopPointInDirection> getStopPointsOfStopPlace(int stopId) {
		List<StopPointInDirection> stopPoints = new ArrayList<StopPointInDirection>();
		final Cursor c = this.mDb.query("stoppoint_in_direction", null, "stoparea_id = ?",
				new String[]{Integer.toString(stopId)}, null, null, null);
		final ColumnsIndexCache  cursorIndexs = new ColumnsIndexCache(c);
		while(c.moveToNext()) {
			StopPointInDirection s = new StopPointInDirection();
			s.setId(c.getInt(cursorIndexs.getIndex("_id")));
			s.setLatitude(c.getDouble(cursorIndexs.getIndex("latitude")));
			s.setLongitude(c.getDouble(cursorIndexs.getIndex("longitude")));
			s.setStopAreaId(c.getInt(cursorIndexs.getIndex("stoparea_id")));
			s.setLineId(c.getInt(cursorIndexs.getIndex("line_id")));
			s.setDirectionId(c.getInt(cursorIndexs.getIndex("direction_id")));
			stopPoints.add(s);
		}
		c.close();
		return stopPoints;
	}

	/**
	 * Matches the query anywhere in a line code or in a direction's normalized name, across all
	 * groups for -1 or within one group otherwise. A line is returned when any of its rows
	 * matches, but only the matching directions are attached; a code match matches every direction
	 * of that line. An empty or null query gives an empty list.
	 */
	public synchronized ArrayList<Line> getLinesMatching(String query_, int groupId) {
        Log.d("RATP","getLinesMatching");
		final ArrayList<Line> lines = new ArrayList<Line>();
		if(!android.text.TextUtils.isEmpty(query_)) {
			final StringBuilder tables = new StringBuilder();
			tables.append("line");
			tables.append(" INNER JOIN ");
			tables.append("group_of_lines");
			tables.append(" ON gid = ");
			tables.append("line");
			tables.append(".");
			tables.append("group_of_lines_id");
			tables.append(" INNER JOIN ");
			tables.append("direction");
			tables.append(" ON lid = ");
			tables.append("direction");
			tables.append(".");
			tables.append("line_id");

			final String[] columns = new String[]{
					"line._id AS lid",
					"line.name AS lname", "code",
                    "line.name_normalized",
                    "R", "V", "B",
					"group_of_lines._id AS gid",
					"group_of_lines.name AS gname",
                    "group_of_lines.name_normalized AS gnamenormalized",
					"direction._id AS did",
					"direction.name AS dname",
                    "direction.name_normalized AS dnamenormalized" };
			Cursor c = null;
			// The query text is used as given, without the TextUtils.normalize step that the stop
			// and poi searches apply.
			if(groupId == -1) c = this.mDb.query(tables.toString(), columns,
					"(code LIKE ? OR direction.name_normalized LIKE ?)", new String[]{
							"%" + query_ + "%", "%" + query_ + "%" }, null, null,
					"gid,lid,did");
			else c = this.mDb.query(tables.toString(), columns, "(code LIKE ? OR direction.name_normalized LIKE ?) AND gid = ?",
					new String[]{ "%" + query_ + "%", "%" + query_ + "%", Integer.toString(groupId) }, null, null, "gid,lid,did");

			final ColumnsIndexCache  cursorIndexs = new ColumnsIndexCache(c);

			while(c.moveToNext()) {
				// ajout GROUP OF LINE

				final int lid = cursorIndexs.getInt("lid");
				if(lines.size() != 0 && lines.get((lines.size() - 1)).getId() == lid) {
					final int did = cursorIndexs.getInt("did");
					final String dname = cursorIndexs.getString("dname");
                    final String dnamez = cursorIndexs.getString("dnamenormalized");
                    final Line l = lines.get((lines.size() - 1));
                    l
                            .addDirection(new Direction(did, dname, dnamez,lid));
				} else {
					final String lname = cursorIndexs.getString("lname");
					final String code = cursorIndexs.getString("code");
					final int gid = cursorIndexs.getInt("gid");
					final String gname = cursorIndexs.getString("gname");
                    final String gnamez = cursorIndexs.getString("gnamenormalized");
                    final int did = cursorIndexs.getInt("did");
					final String dname = cursorIndexs.getString("dname");
                    final String dnamez = cursorIndexs.getString("dnamenormalized");
                    final Line l = new Line();
					l.setId(lid);
					l.setCode(code);
					l.setName(lname);
                    l.setNameNormalized(cursorIndexs.getString("name_normalized"));
                    l.setColorR(cursorIndexs.getInt("R"));
                    l.setColorV(cursorIndexs.getInt("V"));
                    l.setColorB(cursorIndexs.getInt("B"));

                    l.setGroupOfLines(new GroupOfLines(gid, gname,gnamez));
                    l.setGroupOfLinesId(gid);
                    l
                            .addDirection(new Direction(did, dname, dnamez,lid));
					lines.add(l);
				}

			}
			c.close();
		}
		return lines;
	}
	public synchronized Cursor getStopPlaceByGroupCursor(int groupId) {
        Log.d("RATP", "getStopPlaceByGroupCursor with groupId");

		return getStopPlaceByGroupCursor(groupId,null);
	}

	/**
	 * Returns a cursor, which the caller must close, with one row per stop area passing the group
	 * filter, plus semicolon-separated line ids, codes and group ids. A non-null text is
	 * normalized, has its underscores turned into %, and must occur in the normalized stop name.
	 * GROUP_CONCAT joins with commas and REPLACE turns them into semicolons, so ids 3 and 7 give
	 * 3;7. A line appears once per stop point row, so it can repeat within the list.
	 */
	public synchronized Cursor getStopPlaceByGroupCursor(int groupId,String text) {
        Log.d("RATP", "getStopPlaceByGroupCursor with groupId and searchString");

		Cursor cursor;
		String txt;

		final String groupFilter = getGroupFilterWith(groupId);

		final String queryBegin =
				"SELECT sa._id, sa.name, sa.latitude, sa.longitude," +
				"REPLACE(GROUP_CONCAT(l._id), ',', ';') AS lineIds," +
				"REPLACE(GROUP_CONCAT(l.code), ',', ';') AS lineCodes," +
				"REPLACE(GROUP_CONCAT(l.group_of_lines_id),',',';') AS lineGroups " +
				"FROM stoparea sa JOIN stoppoint_in_direction spid ON spid.stoparea_id = sa._id " +
				"JOIN line l ON l._id = spid.line_id " +
				"WHERE " + groupFilter;

		if(text != null) {
			txt = TextUtils.normalize(text);
			txt = txt.replaceAll("_", "%");
			cursor = mDb.rawQuery(queryBegin + " AND sa.name_normalized LIKE ? GROUP BY sa._id ORDER BY sa.name;",
					new String[]{"%" + txt + "%"});
		} else
			cursor = mDb.rawQuery(queryBegin + " GROUP BY sa._id ORDER BY sa.name;", null);

		return cursor;
	}

	/**
	 * Turns a group id into a condition on l.group_of_lines_id. -1 selects groups 1 to 4, -2
	 * selects groups 5 and 6, and any other value selects that single group, written into the SQL
	 * as a number.
	 */
	private String getGroupFilterWith(int groupId) {
		final String groupFilter;
		if(groupId == -1)
			groupFilter = "(l.group_of_lines_id IN (1,2,3,4))";
		else
		if(groupId == -2)
			groupFilter = "(l.group_of_lines_id IN (5,6))";
		else
			groupFilter = "l.group_of_lines_id = " + groupId;
		return groupFilter;
	}


	/**
	 * Returns stop places whose normalized name contains the normalized query, with underscores
	 * acting as wildcards. Each stop carries its lines, and each line carries only direction ids;
	 * group and direction names stay null. The limit bounds the stop areas picked by the subquery,
	 * not the joined rows. With rerOnly, the subquery instead takes names of stops served by lines
	 * coded A or B in the group whose normalized name is rer, and the outer query keeps every stop
	 * area with one of those names.
	 */
	public synchronized ArrayList<StopPlace> getStopPlacesMatching(String query, int limit,
																   boolean rerOnly) {
        Log.d("RATP", "getStopPlacesMatching");
		final ArrayList<StopPlace> stopPlaces = new ArrayList<StopPlace>();
		if(query != null) {
			String normalizeQuery = TextUtils.normalize(query);
			normalizeQuery = normalizeQuery.replaceAll("_", "%");
			String sqlQuery = "SELECT stoparea._id, stoparea.name, stoparea.latitude, stoparea.longitude, " +
					"line._id line_id, line.name line_name, line.code, line.group_of_lines_id, direction_id " +
					"FROM stoppoint_in_direction " +
					"JOIN line ON line._id = stoppoint_in_direction.line_id " +
					"JOIN stoparea ON stoparea._id = stoppoint_in_direction.stoparea_id ";
			if(!rerOnly) sqlQuery +=
					"WHERE stoparea_id IN (" +
							"SELECT _id FROM stoparea " +
							"WHERE name_normalized like ?" +
							" limit " + limit +
							")";
			else sqlQuery +=
					"WHERE stoparea.name IN (" +
							"SELECT s.name FROM line l, group_of_lines gol, stoppoint_in_direction sid, stoparea s " +
							"WHERE l.group_of_lines_id=gol._id " +
							"AND l.code in ('A', 'B') " +
							"AND gol.name_normalized='rer' " +
							"AND sid.line_id=l._id " +
							"AND s._id=sid.stoparea_id " +
							"AND s.name_normalized like ?" +
							" limit " + limit +
							")";

			// Ordering by stop area id keeps each stop's rows together. The folding below depends
			// on that, because repeat rows are always added to the last stop place in the list.
			sqlQuery += " ORDER BY stoparea._id";
			final Cursor c = mDb.rawQuery(sqlQuery, new String[]{"%" + normalizeQuery + "%"});
			if(c != null) {
				final ColumnsIndexCache  cIndexs = new ColumnsIndexCache(c);
				final ArrayList<Integer> ids = new ArrayList<Integer>();
				final ArrayList<Integer> lineIds = new ArrayList<Integer>();
				StopPlace currentStopPlace;
				Direction direction;
				Line line;
				GroupOfLines group;
				while(c.moveToNext()) {
					final int id = cIndexs.getInt("_id");
					final String name = cIndexs.getString("name");
					final double latitude = cIndexs.getDouble("latitude");
					final double longitude = cIndexs.getDouble("longitude");
					final int lineId = cIndexs.getInt("line_id");
					final String lineName = cIndexs.getString("line_name");
					final String lineCode = cIndexs.getString("code");
					final int groupId = cIndexs.getInt("group_of_lines_id");
					final int directionId = cIndexs.getInt("direction_id");
					if(stopPlaces.isEmpty() || !ids.contains(id)) {
						final StopPlace stopplace = new StopPlace();

						stopplace.setId(id);
						ids.add(id);
						stopplace.setName(name);
						stopplace.setLatitude(latitude);
						stopplace.setLongitude(longitude);
						lineIds.clear();

						group = new GroupOfLines(groupId, null);
						direction = new Direction(directionId, null, null,lineId);
						line = new Line();
						line.setId(lineId);
						lineIds.add(lineId);
						line.setName(lineName);
						line.setCode(lineCode);
						line.setGroupOfLines(group);
						line.addDirection(direction);
						line.setGroupOfLinesId(groupId);
						stopplace.addLine(line);
						stopPlaces.add(stopplace);
					} else {
						currentStopPlace = stopPlaces.get((stopPlaces.size() - 1));
						if(!lineIds.contains(lineId)) {
							group = new GroupOfLines(groupId, null);
							direction = new Direction(directionId, null, null,lineId);
							line = new Line();
							line.setId(lineId);
							line.setName(lineName);
							line.setCode(lineCode);
							line.setGroupOfLines(group);
							line.addDirection(direction);
							line.setGroupOfLinesId(groupId);
							currentStopPlace.addLine(line);
							lineIds.add(lineId);
						} else {
							direction = new Direction(directionId, null, null,lineId);
							for(Line l : currentStopPlace.getLines())
								if(l.getId() == lineId) l.addDirection(direction);
						}
					}
				}
				c.close();
			}

			// Sorts each stop's lines by Line's natural order once the cursor is closed.
			for(StopPlace sp : stopPlaces)
				Collections.sort(sp.getLines());
		}
		return stopPlaces;
	}

    /** The stop place of that name (compared normalised), or null. */
    public synchronized StopPlace getStopPlaceByName(String name) {
        if (name == null) {
            return null;
        }
        Integer id = null;
        // When several stops share the normalized name, LIMIT 1 takes whichever row SQLite returns
        // first, and that stop is then loaded in full by id.
        final Cursor c = mDb.rawQuery("SELECT _id FROM stoparea WHERE name_normalized = ? LIMIT 1",
                new String[] {TextUtils.normalize(name)});
        if (c.moveToFirst()) {
            id = c.getInt(0);
        }
        c.close();
        return id == null ? null : getStopPlace(id);
    }

    /**
     * Assembles a full stop place in three steps: its stoparea row, all its stop points, then
     * every line serving it with its group and all directions of that line, not only the ones
     * served at this stop. Returns null when the id has no row, and logs the elapsed time either
     * way.
     */
    public synchronized StopPlace getStopPlace(int stopPlaceId) {
        Log.d("RATP","getStopPlace");
        long start = System.currentTimeMillis();

        final String stopPlaceIdString = Integer.toString(stopPlaceId);
        StopPlace stopPlace = null;
        Cursor c = this.mDb.query("stoparea", null, "_id = ?", new String[]{stopPlaceIdString}, null, null, null);
        // Read the stoparea row
        if(c != null) {
            if(c.moveToFirst()) {
                final ColumnsIndexCache cCache = new ColumnsIndexCache(c);

                stopPlace = new StopPlace();
                stopPlace.setId(cCache.getInt("_id"));
                stopPlace.setName(cCache.getString("name"));
                stopPlace.setLatitude(cCache.getDouble("latitude"));
                stopPlace.setLongitude(cCache.getDouble("longitude"));
                stopPlace.setX(cCache.getDouble("x"));
                stopPlace.setY(cCache.getDouble("y"));


                // Read the stoppoint_in_direction rows
                final Cursor c4 = this.mDb.query("stoppoint_in_direction", null, "stoparea_id = ?", new String[]{stopPlaceIdString}, null, null, null);

                if(c4 !=null) {
                    final ColumnsIndexCache c4Indexs = new ColumnsIndexCache(c4);
                    while(c4.moveToNext()) {
                        stopPlace.addStopPointInDirection(new StopPointInDirection(c4Indexs
                                .getInt("_id"),
                                c4Indexs.getDouble("latitude"),
                                c4Indexs.getDouble("longitude"), c4Indexs
                                .getInt("stoparea_id"), c4Indexs
                                .getInt("line_id"), c4Indexs
                                .getInt("direction_id")));
                    }

                    c4.close();
                }

                // The LEFT JOIN keeps lines without a group; such lines get no GroupOfLines
                // object. Grouping by line and direction gives one row per pair, and ordering by
                // line id lets the loop below close a line when the id changes.
                final Cursor c1 = mDb
                        .rawQuery(
                                "SELECT l._id, l.name, l.code, l.group_of_lines_id, gol._id AS golId, gol.name AS golName, gol.name_normalized AS golNameNormalized, d._id AS dirId, d.name AS dirName,"
                                        + " d.name_normalized AS dirNameNormalized"
                                        + " FROM line l INNER JOIN direction d"
                                        + " ON d.line_id = l._id"
                                        + " LEFT JOIN group_of_lines gol ON gol._id = l.group_of_lines_id"
                                        + " WHERE l._id IN (SELECT line_id FROM stoppoint_in_direction WHERE stoparea_id = ?) GROUP BY l._id, d._id ORDER BY l._id",
                                new String[]{stopPlaceIdString});
                if(c1 != null) {
                    final ColumnsIndexCache c1Indexs = new ColumnsIndexCache(c1);
                    Line line = null;
                    GroupOfLines groupOfLineCache;
                    final SparseArray<GroupOfLines> groupOfLineCaches = new SparseArray<GroupOfLines>();
                    while(c1.moveToNext()) {
                        final int lineId = c1Indexs.getInt("_id");
                        if(line == null || line.getId() != lineId) {
                            if(line != null) stopPlace.addLine(line);

                            line = new Line();
                            line.setId(lineId);
                            line.setName(c1Indexs.getString("name"));
                            line.setCode(c1Indexs.getString("code"));
                            line.setGroupOfLinesId(c1Indexs.getInt("group_of_lines_id"));

                            final boolean isNull = c1Indexs.isNull("golId");
                            if(!isNull) {
                                final int groupOfLinesId = c1Indexs.getInt("golId");

                                groupOfLineCache = groupOfLineCaches.get(groupOfLinesId, null);
                                if(groupOfLineCache == null) {
                                    groupOfLineCache = new GroupOfLines(Integer.valueOf(groupOfLinesId),
                                            c1Indexs.getString("golName"), c1Indexs.getString("golNameNormalized"));
                                    groupOfLineCaches.put(groupOfLinesId, groupOfLineCache);
                                }

                                line.setGroupOfLines(groupOfLineCache);
                            }

                        }

                        line.addDirection(new Direction(c1Indexs.getInt("dirId"), c1Indexs
                                .getString("dirName"), c1Indexs
                                .getString("dirNameNormalized"),lineId));
                    }
                    if(line != null) stopPlace.addLine(line);
                    c1.close();
                }
                Collections.sort(stopPlace.getLines());
            }

            // fermer le cursor de stoparea
            c.close();

        }
        Log.d(TAG,"TIME STOPPLACE: "+(System.currentTimeMillis()-start)+"ms");
        return stopPlace;
    }

	/**
	 * Finds the stop area that owns one stop point, then loads its lines with one extra query per
	 * line for the group and one for the directions. Lines are read per stop point row, so one
	 * Line object is added for each matching stop point. Returns null when the stop point has no
	 * stop area row.
	 */
	public synchronized StopPlace getStopPlaceOfStopPoint(int stopPointId) {
        Log.d("RATP","getStopPlaceOfStopPoint");
		StopPlace stopPlace = null;
		final Cursor c = this.mDb
				.rawQuery(
						"SELECT splace._id, splace.name, splace.latitude, splace.longitude, splace.x, splace.y FROM stoparea splace, stoppoint_in_direction spoint WHERE splace._id = spoint.stoparea_id AND spoint._id = ?",
						new String[]{Integer.toString(stopPointId)});
		if(c != null) {
			if(c.moveToFirst()) {
				stopPlace = new StopPlace();
				stopPlace.setId(c.getInt(c.getColumnIndex("_id")));
				stopPlace.setName(c.getString(c.getColumnIndex("name")));
				stopPlace.setLatitude(c.getDouble(c.getColumnIndex("latitude")));
				stopPlace.setLongitude(c.getDouble(c.getColumnIndex("longitude")));
				stopPlace.setX(c.getDouble(c.getColumnIndex("x")));
				stopPlace.setY(c.getDouble(c.getColumnIndex("y")));

				final Cursor c1 = this.mDb
						.rawQuery(
								"SELECT l._id, name, code FROM line l, stoppoint_in_direction sp"
										+ " WHERE l._id = sp.line_id AND sp.stoparea_id = ?",
								new String[]{Integer.toString(stopPlace.getId())});
				final ColumnsIndexCache c1Indexs = new ColumnsIndexCache(c1);
				while(c1.moveToNext()) {
					Line line = new Line();
					line.setId(c1Indexs.getInt("_id"));
					line.setName(c1Indexs.getString("name"));
					line.setCode(c1Indexs.getString("code"));
					final Cursor c2 = this.mDb
							.rawQuery(
									"SELECT gol._id, gol.name, gol.name_normalized FROM group_of_lines gol, line l "
											+ "WHERE gol._id = l.group_of_lines_id AND l._id = ?",
									new String[]{Integer.toString(line.getId())});
					// When the line has no group row, its group stays unset; its directions are
					// still fetched by line id in the next query.
					if(c2.moveToFirst()) line.setGroupOfLines(new GroupOfLines(c2.getInt(c2
							.getColumnIndex("_id")), c2.getString(c2.getColumnIndex("name")), c2
							.getString(c2.getColumnIndex("name_normalized"))));
					c2.close();
					Cursor c3 = this.mDb.query("direction", new String[]{"_id", "name",
							"name_normalized" }, "line_id = ?",
							new String[]{Integer.toString(line.getId())}, null, null, null);
						final ColumnsIndexCache c3Indexs = new ColumnsIndexCache(c3);
						while(c3.moveToNext()) {

                        line.addDirection(new Direction(c3Indexs.getInt("_id"), c3Indexs
                                .getString("name"), c3Indexs
                                .getString("name_normalized"),line.getId()));
                    }
                    c3.close();
					stopPlace.addLine(line);
				}

				c1.close();
				Collections.sort(stopPlace.getLines());
			}
			c.close();
		}
		return stopPlace;
	}

	/**
	 * Loads every stop area, and for each of its lines runs one query for the line rows, one for
	 * the group and one for the directions. Its cost therefore grows with the whole network.
	 * Unlike getStopPlace, it leaves each stop's lines unsorted.
	 */
	public synchronized ArrayList<StopPlace> getAllStopPlaces() {
        Log.d("RATP", "getAllStopPlaces");
		final ArrayList<StopPlace> stopPlaces = new ArrayList<StopPlace>();
		final Cursor c = this.mDb.query("stoparea", null, null, null, null, null, null);
		final ColumnsIndexCache cIndexs = new ColumnsIndexCache(c);
		while(c.moveToNext()) {
			final StopPlace stopPlace = new StopPlace();
			stopPlace.setId(cIndexs.getInt("_id"));
			stopPlace.setName(cIndexs.getString("name"));
			stopPlace.setLatitude(cIndexs.getDouble("latitude"));
			stopPlace.setLongitude(cIndexs.getDouble("longitude"));
			stopPlace.setX(cIndexs.getDouble("x"));
			stopPlace.setY(cIndexs.getDouble("y"));

			final Cursor c1 = mDb
					.rawQuery(
							"SELECT l._id, l.name, l.code FROM line l, stoppoint_in_direction sp"
									+ " WHERE l._id = sp.line_id AND sp.stoparea_id = ?",
							new String[]{Integer.toString(stopPlace.getId())});
			final ColumnsIndexCache c1Indexs = new ColumnsIndexCache(c1);
			while(c1.moveToNext()) {
				Line line = new Line();
				line.setId(c1Indexs.getInt("_id"));
				line.setName(c1Indexs.getString("name"));
				line.setCode(c1Indexs.getString("code"));
				final Cursor c2 = mDb
						.rawQuery(
								"SELECT gol._id, gol.name, gol.name_normalized FROM group_of_lines gol, line l "
										+ "WHERE gol._id = l.group_of_lines_id AND l._id = ?",
								new String[]{Integer.toString(line.getId())});
				if(c2.moveToFirst()) line.setGroupOfLines(new GroupOfLines(c2.getInt(c2
						.getColumnIndex("_id")), c2.getString(c2.getColumnIndex("name")), c2
						.getString(c2.getColumnIndex("name_normalized"))));
				c2.close();
				final Cursor c3 = this.mDb.query("direction", new String[]{"_id", "name",
						"name_normalized" }, "line_id = ?",
						new String[]{Integer.toString(line.getId())}, null, null, null);
				final ColumnsIndexCache c3Indexs = new ColumnsIndexCache(c3);
				while(c3.moveToNext())
					line.addDirection(new Direction(c3.getInt(c3Indexs.getIndex("_id")), c3
							.getString(c3Indexs.getIndex("name")), c3.getString(c3Indexs
							.getIndex("name_normalized")),line.getId()));
				c3.close();
				stopPlace.addLine(line);
			}

			c1.close();
			stopPlaces.add(stopPlace);
		}
		c.close();
		return stopPlaces;

	}

	/**
	 * With onlyRatp, the stop places served by a line of the operator's own groups (all but SNCF, group 3).
	 */
	public synchronized ArrayList<StopPlace> getAllStopPlaces(boolean onlyRatp) {
		final ArrayList<StopPlace> all = getAllStopPlaces();
		if (!onlyRatp) {
			return all;
		}
		final ArrayList<StopPlace> ratp = new ArrayList<StopPlace>();
		for (StopPlace stopPlace : all) {
			for (Line line : stopPlace.getLines()) {
				// A stop is kept as soon as one of its lines has a group other than 3. Lines
				// without a group object never qualify, and the break stops a stop from being
				// added twice.
				if (line.getGroupOfLines() != null && line.getGroupOfLines().getId() != 3) {
					ratp.add(stopPlace);
					break;
				}
			}
		}
		return ratp;
	}

	/** The stop places served by a rail line (metro, RER, SNCF or tramway: groups below 5). */
	public synchronized ArrayList<StopPlace> getRailStopPlace() {
		final ArrayList<StopPlace> rail = new ArrayList<StopPlace>();
		for (StopPlace stopPlace : getAllStopPlaces()) {
			// Whether a line counts as rail is decided by StopPlace.getRailLines. Every stop of
			// the network is loaded through getAllStopPlaces before filtering.
			if (!stopPlace.getRailLines().isEmpty()) {
				rail.add(stopPlace);
			}
		}
		return rail;
	}

	public synchronized ArrayList<StopPlace> getStopPlacesMatching(String query, int limit) {
		return getStopPlacesMatching(query, limit, false);
	}

	public synchronized Line getLine(int lineId) {
		return getLineById(lineId);
	}

	/** The active (not deleted) bookmark of a stop, line and direction, or null. */
	public synchronized ScheduleBookmark getScheduleBookmark(int stopPlaceId, int lineId, int direction) {
		return getScheduleBookmark(stopPlaceId, lineId, direction, false);
	}

	/** The stop places of a group of lines (-1 and -2 as in getStopPlaceByGroupCursor), by name: id, name, position. */
	public synchronized ArrayList<StopPlace> getRATPStopPlacesListByGroup(int groupId) {
		final ArrayList<StopPlace> stopPlaces = new ArrayList<StopPlace>();
		// Only _id, name and the coordinates are read from the group cursor; the concatenated line
		// columns are ignored and the cursor is closed here.
		final Cursor c = getStopPlaceByGroupCursor(groupId);
		final ColumnsIndexCache cIndexs = new ColumnsIndexCache(c);
		while (c.moveToNext()) {
			final StopPlace stopPlace = new StopPlace();
			stopPlace.setId(cIndexs.getInt("_id"));
			stopPlace.setName(cIndexs.getString("name"));
			stopPlace.setLatitude(cIndexs.getDouble("latitude"));
			stopPlace.setLongitude(cIndexs.getDouble("longitude"));
			stopPlaces.add(stopPlace);
		}
		c.close();
		return stopPlaces;
	}

	/** The stop places of a group whose name (normalised) starts with initial (normalised); all with no initial. */
	public synchronized ArrayList<StopPlace> getStopPlacesByGroupWithInitial(int groupId, String initial) {
		final ArrayList<StopPlace> all = getRATPStopPlacesListByGroup(groupId);
		if (initial == null || initial.isEmpty()) {
			return all;
		}
		// Both sides go through TextUtils.normalize so the prefix test compares the same form;
		// stops with a null name are skipped.
		final String prefix = TextUtils.normalize(initial);
		final ArrayList<StopPlace> starting = new ArrayList<StopPlace>();
		for (StopPlace stopPlace : all) {
			if (stopPlace.getName() != null && TextUtils.normalize(stopPlace.getName()).startsWith(prefix)) {
				starting.add(stopPlace);
			}
		}
		return starting;
	}

	/** How many stop places of a group start with each letter (the normalised first letter, upper case). */
	public synchronized java.util.HashMap<String, Integer> getStopPlacesAlphabeticCountByGroup(int groupId) {
		final java.util.HashMap<String, Integer> counts = new java.util.HashMap<String, Integer>();
		for (StopPlace stopPlace : getRATPStopPlacesListByGroup(groupId)) {
			final String name = stopPlace.getName() == null ? "" : TextUtils.normalize(stopPlace.getName());
			if (name.isEmpty()) {
				continue;
			}
			// Upper-casing with the root locale keeps the key independent of the device language.
			// For example, two stops whose normalized names start with a give the entry A mapped
			// to 2. Names that normalize to an empty string are not counted.
			final String letter = name.substring(0, 1).toUpperCase(java.util.Locale.ROOT);
			final Integer count = counts.get(letter);
			counts.put(letter, count == null ? 1 : count + 1);
		}
		return counts;
	}

	/**
	 * Returns null for a null position, or for a zoom from 0 up to just below 11. Otherwise it
	 * returns a cursor, which the caller must close, with one row per stop within the radius. Rows
	 * are sorted by d, the sum of the absolute latitude and longitude differences, and carry
	 * semicolon-joined line ids, codes and group ids. A negative zoom gives radius 0.007 with no
	 * group filter.
	 */
	public synchronized Cursor getStopPlacesAroundCursor(LatLng l, float zoom) {
        Cursor c = null;


        if(l != null) {
			double radius = 0.01;
            String where = null;

            if(zoom < 0) {

                radius = 0.007;

            } else
			if(zoom < 11) return null;

			// Each zoom band sets a radius in degrees and a group filter. For example, zoom 13.5
			// falls in the 13 to 14 band: radius 0.055 and groups 2 and 3 only, so a stop 0.03
			// north and 0.02 east, with d 0.05, is included. From zoom 14 groups 1 to 4 are
			// allowed, and from 16 there is no group filter at radius 0.007.
			if(zoom >= 11 && zoom < 13) {

				radius = 0.11;
				where = "l.group_of_lines_id = 2 OR l.group_of_lines_id = 3";

			} else if(zoom >= 13 && zoom < 14) {

				radius = 0.055;
				where = "l.group_of_lines_id = 2 OR l.group_of_lines_id = 3";

			} else if(zoom >= 14 && zoom < 15) {

				radius = 0.027;
				where = "l.group_of_lines_id = 2 OR l.group_of_lines_id = 1 OR "
						+ "l.group_of_lines_id = 4 OR l.group_of_lines_id = 3";

			} else if(zoom >= 15 && zoom < 16) {

				radius = 0.014;
				where = "l.group_of_lines_id = 2 OR l.group_of_lines_id = 1 OR "
						+ "l.group_of_lines_id = 4 OR l.group_of_lines_id = 3";

			} else if(zoom >= 16) {

				radius = 0.007;

			}

            // The radius and group condition are written into the SQL text, while the position is
            // bound. The condition is wrapped in parentheses because its ORs would otherwise bind
            // looser than the AND conditions before it.
            c = this.mDb.rawQuery(

					"SELECT DISTINCT s._id, s.name, "
							+ "s.latitude, s.longitude, " + "group_concat("
							+ "l._id" + ",\";\")" + " AS lineIds, "
							+ "group_concat("
                            + "l.code"
							+ ",\";\")" + " AS lineCodes, " + "group_concat("
							+ "l.group_of_lines_id" + ",\";\")" + " AS groupIds, "
							+ "abs(s.latitude - ?) + " + "abs(s.longitude - ?) AS d "

							+ "FROM stoparea s, " + "stoppoint_in_direction sp, " + "line l "

							+ "WHERE " + "sp.stoparea_id = s._id "
							+ "AND " + "sp.line_id = l._id"
							+ (where == null ? "" : " AND (" + where + ")")
							+ " AND d < " + radius + " " + "GROUP BY s._id " +
							"ORDER BY d ASC",
					new String[]{String.valueOf(l.latitude), String.valueOf(l.longitude) });

		}
		return c;

	}

	/**
	 * Lists the lines of one group, or of groups 1 to 4 for -1, with all their directions, folding
	 * consecutive rows of the same lid as getLinesMatching does. Colors and the normalized line
	 * name are not selected here, so those fields keep Line's defaults.
	 */
	public synchronized ArrayList<Line> getLinesByGroup(int groupId) {
		final ArrayList<Line> lines = new ArrayList<Line>();

		final StringBuilder tables = new StringBuilder();
		tables.append("line");
		tables.append(" INNER JOIN ");
		tables.append("group_of_lines");
		tables.append(" ON gid = ");
		tables.append("line");
		tables.append(".");
		tables.append("group_of_lines_id");
		tables.append(" INNER JOIN ");
		tables.append("direction");
		tables.append(" ON lid = ");
		tables.append("direction");
		tables.append(".");
		tables.append("line_id");
		final String[] columns = new String[]{
                "line._id AS lid",
				"line.name AS lname", "code",
				"group_of_lines._id AS gid",
                "group_of_lines.name AS gname",
                "group_of_lines.name_normalized AS gnamez",
                "direction._id AS did",
                "direction.name AS dname",
				"direction.name_normalized AS dnamez" };
		Cursor c;
        if(groupId == -1)
            c = this.mDb.query(tables.toString(), columns, "line.group_of_lines_id" +
                            " IN(?,?,?,?)",
					new String[]{ Integer.toString(1), Integer.toString(2), Integer.toString(4),
                            Integer.toString(3) }, null, null, "gid,lid,did");
		else c = this.mDb.query(tables.toString(), columns, "line.group_of_lines_id = ?",
				new String[]{ Integer.toString(groupId) }, null, null, "gid,lid,did");

		final ColumnsIndexCache cursorIndexs = new ColumnsIndexCache(c);
		while(c.moveToNext()) {
            // ajout GROUP OF LINE
            final int lid = c.getInt(c.getColumnIndex("lid"));
            if(lines.size() != 0 && lines.get((lines.size() - 1)).getId() == lid) {

                final int did = c.getInt(cursorIndexs.getIndex("did"));
                final String dname = c.getString(cursorIndexs.getIndex("dname"));
                final String dnamez = c.getString(cursorIndexs.getIndex("dnamez"));
                lines.get((lines.size() - 1)).addDirection(new Direction(did, dname, dnamez,lid));
            } else {
                final String lname = c.getString(cursorIndexs.getIndex("lname"));
                final String code = c.getString(cursorIndexs.getIndex("code"));
                final int gid = c.getInt(cursorIndexs.getIndex("gid"));
                final String gname = c.getString(cursorIndexs.getIndex("gname"));
                final String gnamez = c.getString(cursorIndexs.getIndex("gnamez"));
                final int did = c.getInt(cursorIndexs.getIndex("did"));
                final String dname = c.getString(cursorIndexs.getIndex("dname"));
                final String dnamez = c.getString(cursorIndexs.getIndex("dnamez"));

				Line l = new Line();
				l.setId(lid);

				l.setCode(code);
                l.setGroupOfLines(new GroupOfLines(gid, gname,gnamez));
				l.setName(lname);

				l.addDirection(new Direction(did, dname, dnamez,lid));
				l.setGroupOfLinesId(gid);
				lines.add(l);
			}

		}
		c.close();
		return lines;
	}

	/**
	 * Pages through stop areas by name. Page 0 with 20 per page reads rows 0 to 19, and page 2
	 * reads rows 40 to 59. Each stop then gets its lines through per-line group and direction
	 * queries, as in getAllStopPlaces.
	 */
	public synchronized ArrayList<StopPlace> getPaginatedStopPlaces(int pageIndex, int numberPerPage) {
		final ArrayList<StopPlace> stopPlaces = new ArrayList<StopPlace>();

		final String rawQuery = "SELECT * FROM stoparea ORDER BY name LIMIT " + numberPerPage + " OFFSET " + (pageIndex * numberPerPage);
		final Cursor c = mDb.rawQuery(rawQuery, null);

		// Read the stoparea rows
		final ColumnsIndexCache cIndexs = new ColumnsIndexCache(c);
		while(c.moveToNext()) {
			final StopPlace stopPlace = new StopPlace();
			stopPlace.setId(c.getInt(cIndexs.getIndex("_id")));
			stopPlace.setName(c.getString(cIndexs.getIndex("name")));
			stopPlace.setLatitude(c.getDouble(cIndexs.getIndex("latitude")));
			stopPlace.setLongitude(c.getDouble(cIndexs.getIndex("longitude")));
			stopPlace.setX(c.getDouble(cIndexs.getIndex("x")));
			stopPlace.setY(c.getDouble(cIndexs.getIndex("y")));

			final Cursor c1 = mDb.rawQuery("SELECT l._id, l.name, l.code FROM line l, stoppoint_in_direction sp WHERE l._id = sp.line_id AND sp.stoparea_id = ?", new String[] {
					Integer.toString(stopPlace.getId()) });
			final ColumnsIndexCache c1Indexs = new ColumnsIndexCache(c1);
			while(c1.moveToNext()) {
				final Line line = new Line();
				line.setId(c1.getInt(c1Indexs.getIndex("_id")));
				line.setName(c1.getString(c1Indexs.getIndex("name")));
				line.setCode(c1.getString(c1Indexs.getIndex("code")));
				final Cursor c2 = mDb.rawQuery("SELECT gol._id, gol.name, gol.name_normalized FROM group_of_lines gol, line l WHERE gol._id = l.group_of_lines_id AND l._id = ?", new String[] {
						Integer.toString(line.getId()) });
				if(c2.moveToFirst()) {
					line.setGroupOfLines(new GroupOfLines(
							Integer.valueOf(c2.getInt(c2.getColumnIndex("_id"))),
							c2.getString(c2.getColumnIndex("name")),
							c2.getString(c2.getColumnIndex("name_normalized"))));
				}
				c2.close();

				final Cursor c3 = mDb.query("direction", new String[] { "_id",
						"name", "name_normalized" }, "line_id = ?",
						new String[] { Integer.toString(line.getId()) }, null, null, null);
				final ColumnsIndexCache c3Indexs = new ColumnsIndexCache(c3);
				while(c3.moveToNext())
					line.addDirection(new Direction(c3.getInt(c3Indexs.getIndex("_id")), c3
							.getString(c3Indexs.getIndex("name")), c3.getString(c3Indexs
							.getIndex("name_normalized")),line.getId()));
				c3.close();
				stopPlace.addLine(line);
			}
			c1.close();
			stopPlaces.add(stopPlace);
		}
		c.close();
		return stopPlaces;

	}

	/**
	 * Returns every stop served by lineId, ordered by name. Each stop carries all the lines
	 * serving it, with their groups and every direction of each line. Folding compares only with
	 * the last stop and that stop's last line, so a stop's rows, and each line's rows within it,
	 * must come out next to each other.
	 */
	public synchronized ArrayList<StopPlace> getStopPlacesByLineId(int lineId) {
		final ArrayList<StopPlace> stopPlaces = new ArrayList<StopPlace>();

        final String rawQuery =
						"SELECT stoparea._id sid, stoparea.name sname, stoparea.latitude, stoparea.longitude, "
								+ "line._id lid, line.name lname, code, "
								+ "group_of_lines._id gid, group_of_lines.name gname, group_of_lines.name_normalized gnamez, "
								+ "direction._id did, direction.name dname, direction.name_normalized dnamez "
								+ "FROM line INNER JOIN stoppoint_in_direction spid ON spid.line_id = lid "
								+ "INNER JOIN stoparea ON stoparea._id = spid.stoparea_id "
								+ "INNER JOIN group_of_lines ON gid = line.group_of_lines_id "
								+ "INNER JOIN direction ON lid = direction.line_id "
								+ "WHERE sid IN (SELECT stoparea_id FROM stoppoint_in_direction WHERE line_id = "
								+ lineId + ") order by stoparea.name";

		final Cursor c = mDb.rawQuery(rawQuery, null);
		final ColumnsIndexCache cIndexs = new ColumnsIndexCache(c);
		StopPlace currentStopPlace;
		Direction direction;
		Line line;
		GroupOfLines group;
		while(c.moveToNext()) {
			final int id = c.getInt(cIndexs.getIndex("sid"));
			final String name = c.getString(cIndexs.getIndex("sname"));
			final double latitude = c.getDouble(cIndexs.getIndex("latitude"));
			final double longitude = c.getDouble(cIndexs.getIndex("longitude"));
			final int lineIdent = c.getInt(cIndexs.getIndex("lid"));
			final String lineName = c.getString(cIndexs.getIndex("lname"));
			final String lineCode = c.getString(cIndexs.getIndex("code"));
			final int groupId = c.getInt(cIndexs.getIndex("gid"));
			final String groupName = c.getString(cIndexs.getIndex("gname"));
			final String groupNamez = c.getString(cIndexs.getIndex("gnamez"));
			final int directionId = c.getInt(cIndexs.getIndex("did"));
			final String directionName = c.getString(cIndexs.getIndex("dname"));
			final String directionNamez = c.getString(cIndexs.getIndex("dnamez"));
			if(stopPlaces.size() == 0 || stopPlaces.get(stopPlaces.size() - 1).getId() != id) {
				final StopPlace stopplace = new StopPlace();

				stopplace.setId(id);
				stopplace.setName(name);
				stopplace.setLatitude(latitude);
				stopplace.setLongitude(longitude);
				group = new GroupOfLines(groupId, groupName,groupNamez);
				direction = new Direction(directionId, directionName, directionNamez,lineIdent);
				line = new Line();
				line.setId(lineIdent);
				line.setName(lineName);
				line.setCode(lineCode);
				line.setGroupOfLines(group);
				line.addDirection(direction);
				stopplace.addLine(line);
				stopPlaces.add(stopplace);
			} else {
				currentStopPlace = stopPlaces.get((stopPlaces.size() - 1));
				final Line lastLine = currentStopPlace.getLines().get(
						currentStopPlace.getLines().size() - 1);
				if(lastLine.getId() != lineIdent) {
					group = new GroupOfLines(groupId, groupName,groupNamez);
					direction = new Direction(directionId, directionName,
                            directionNamez,lineIdent);
					line = new Line();
					line.setId(lineIdent);
					line.setName(lineName);
					line.setCode(lineCode);
					line.setGroupOfLines(group);
					line.addDirection(direction);
					currentStopPlace.addLine(line);
				} else {
					direction = new Direction(directionId, directionName, directionNamez,lineIdent);
					line = currentStopPlace.getLines().get(currentStopPlace.getLines().size() - 1);
					line.addDirection(direction);
				}
			}
		}
		c.close();

		return stopPlaces;
	}

    /**
     * Soft delete: sets deleted to 1 on every alert row of that line, leaving the rows in the
     * table, and returns the number of rows updated.
     */
    public synchronized int deleteAllAlertsForLine(String line) {
        Log.d("RATP", "deleteAllAlertForLine");
		final ContentValues cv = new ContentValues();
		cv.put("deleted", 1);
		final String req = "line = ?";
		final String[] whereArgs = new String[]{ line };
		return mDb.update("alerts", cv, req, whereArgs);
	}

	public synchronized List<Alert> getMaratpAlerts(final Context _context) {
        Log.d("RATP", "getMaratpAlerts");
        final Cursor cursor2 = _context.getContentResolver().query(RATPProvider.ALERTS_CONTENT_URI, null, "deleted = 0",
                null, "ordre,line,start_hour");

        final ArrayList<Alert> creneaux = new ArrayList<Alert>();
        if (cursor2 != null) {
            final ColumnsIndexCache cursorCache2 = new ColumnsIndexCache(cursor2);
            alert_loop:
            while (cursor2.moveToNext()) {
                final String line = cursorCache2.getString("line");
                for (Alert alert : creneaux)
                    if (alert.line.equals(line))
                        continue alert_loop;
                final int id = cursorCache2.getInt("_id");
                final String days = cursorCache2.getString("days");
                final String start_hour = cursorCache2.getString("start_hour");
                final String end_hour = cursorCache2.getString("end_hour");
                final String start_hour_b = cursorCache2.getString("start_hour_b");
                final String end_hour_b = cursorCache2.getString("end_hour_b");
                final int order = cursor2.getInt(cursor2.getColumnIndex("ordre"));
                creneaux.add(new Alert(id, line, days, start_hour, end_hour, start_hour_b,
                        end_hour_b, false, order));
            }
            cursor2.close();
        }
        return creneaux;

    }

	/**
	 * Returns every alert row, deleted ones included, in ordre order, with a stored deleted value
	 * of 1 read as true.
	 */
	public synchronized ArrayList<Alert> getAlerts() {
        Log.d("RATP", "getAlerts");
		final ArrayList<Alert> alerts = new ArrayList<Alert>();
		final Cursor c = mContext.getContentResolver().query(RATPProvider.ALERTS_CONTENT_URI, null, null, null,
				"ordre");
		if(c != null) {
			final ColumnsIndexCache cIndexs = new ColumnsIndexCache(c);
			while(c.moveToNext()) {
				final int id = c.getInt(cIndexs.getIndex("_id"));
				final String line = c.getString(cIndexs.getIndex("line"));
				final String days = c.getString(cIndexs.getIndex("days"));
				final String startHour = c.getString(cIndexs.getIndex("start_hour"));
				final String endHour = c.getString(cIndexs.getIndex("end_hour"));
				final String startHourB = c.getString(cIndexs.getIndex("start_hour_b"));
				final String endHourB = c.getString(cIndexs.getIndex("end_hour_b"));
				final boolean isDeleted = (c.getInt(cIndexs.getIndex("deleted")) == 1);
				final int order = c.getInt(cIndexs.getIndex("ordre"));
				final Alert bookmark = new Alert(id, line, days, startHour, endHour, startHourB,
						endHourB, isDeleted, order);
				alerts.add(bookmark);
			}
			c.close();
		}
		return alerts;
	}

	/**
	 * Returns the alerts of one line in ordre order, deleted ones included. A null line gives an
	 * empty list without a query.
	 */
	public synchronized ArrayList<Alert> getAlertsByLine(String line) {
		final ArrayList<Alert> alerts = new ArrayList<Alert>();
		if(line != null) {
			final Cursor c = mContext.getContentResolver().query(RATPProvider.ALERTS_CONTENT_URI, null,
					"line = ?", new String[] { line }, "ordre");
			if(c != null) {
				final ColumnsIndexCache cIndexs = new ColumnsIndexCache(c);
				while(c.moveToNext()) {
					final int id = c.getInt(cIndexs.getIndex("_id"));
					final String days = c.getString(cIndexs.getIndex("days"));
					final String startHour = c.getString(cIndexs.getIndex("start_hour"));
					final String endHour = c.getString(cIndexs.getIndex("end_hour"));
					final String startHourB = c.getString(cIndexs.getIndex("start_hour_b"));
					final String endHourB = c.getString(cIndexs.getIndex("end_hour_b"));
					final boolean isDeleted = (c.getInt(cIndexs.getIndex("deleted")) == 1);
					final int order = c.getInt(cIndexs.getIndex("ordre"));
					final Alert bookmark = new Alert(id, line, days, startHour, endHour, startHourB,
							endHourB, isDeleted, order);
					alerts.add(bookmark);
				}
				c.close();
			}
		}
		return alerts;
	}

	/**
	 * Loads the first non-deleted bookmark flagged as work and resolves its complement: a poi for
	 * PLACE or a stop place for STATION, using value parsed as the id, and nothing for other
	 * types. A non-numeric value on those two types makes Integer.parseInt throw. The result, null
	 * included, is stored in bookmarkWorkCache.
	 */
	public synchronized Bookmark getBookmarkWork() {
        Log.d("RATP", "getBookmarkWork");
		Bookmark bookmark = null;
		final String where = "is_work = 1 AND deleted = 0";
		final Cursor c = this.mDb.query("bookmarks", null, where, null, null,
				null, null);
		if(c != null) {
			ColumnsIndexCache cCache = new ColumnsIndexCache(c);
			if(c.moveToFirst()) {
				Bookmark.BookmarkType type = Bookmark.BookmarkType.fromString(cCache.getString("type"));
				String value = cCache.getString("value");

				Object o = null;
				if(type != null)
					switch(type) {
						case PLACE:
							o = getPoi(Integer.parseInt(value));
							break;
						case STATION:
							o = getStopPlace(Integer.parseInt(value));
							break;
						default:
							break;
					}

				bookmark = new Bookmark(
						cCache.getInt("_id"),
						type,
						value,
						cCache.getString("name"),
						cCache.getInt("deleted") == 1,
						cCache.getInt("is_home") == 1,
						cCache.getInt("is_work") == 1,
						cCache.getInt("ordre"), o);
			}
			c.close();
		}
		bookmarkWorkCache = bookmark;
		return bookmark;
	}

	/**
	 * Soft delete of one bookmark by id; returns the number of rows updated, 0 for an unknown id.
	 */
	public synchronized int deleteBookmark(int id) {
        Log.d("RATP", "deleteBookmark");
		final ContentValues cv = new ContentValues();
		cv.put("deleted", 1);
		final String req = "_id = ?";
		final String[] whereArgs = new String[]{ Integer.toString(id) };
		return mDb.update("bookmarks", cv, req, whereArgs);
	}

	/**
	 * Inserts a bookmark row, storing the model's id as megalo_id and the boolean flags through
	 * ContentValues. It then returns the id of a non-deleted row with the same value and type,
	 * found by isBookmarkId, or -1 if none. The returned id comes from that lookup rather than
	 * from insert.
	 */
	public synchronized int insertBookmark(Bookmark bookmark) {
		final ContentValues cv = new ContentValues();
		cv.put("deleted", bookmark.isDeleted);
		cv.put("is_home", bookmark.isHome);
		cv.put("is_work", bookmark.isWork);
		cv.put("name", bookmark.name);
		cv.put("type", bookmark.type.getValue());
		cv.put("value", bookmark.value);
		cv.put("megalo_id", bookmark.id);
		cv.put("ordre", bookmark.ordre);
		mDb.insert("bookmarks", null, cv);
		return isBookmarkId(bookmark.value,bookmark.type);
	}

	/**
	 * Works like getBookmarkWork but for the home flag; bookmarkHomeCache is written only when the
	 * query returned a cursor.
	 */
	public synchronized Bookmark getBookmarkHome() {
        Log.d("RATP", "getBookmarkHome");
		Bookmark bookmark = null;
		final String where = "is_home = 1 AND deleted = 0";
		final Cursor c = this.mDb.query("bookmarks", null, where, null, null,
				null, null);
		if(c != null) {
			ColumnsIndexCache cCache = new ColumnsIndexCache(c);
			if(c.moveToFirst()) {

				Bookmark.BookmarkType type = Bookmark.BookmarkType.fromString(cCache.getString("type"));
				String value = cCache.getString("value");

				Object o = null;
				if(type != null)
					switch(type) {
						case PLACE:
							o = getPoi(Integer.parseInt(value));
							break;
						case STATION:
							o = getStopPlace(Integer.parseInt(value));
							break;
						default:
							break;
					}
				bookmark = new Bookmark(cCache.getInt("_id"), type, value,
						cCache.getString("name"), cCache.getInt("deleted") == 1,
						cCache.getInt("is_home") == 1,
						cCache.getInt("is_work") == 1, cCache.getInt("ordre"), o);

			}
			c.close();

			bookmarkHomeCache = bookmark;
		}
		return bookmark;
	}

	/**
	 * Includes home and work rows alongside the others.
	 */
	public synchronized ArrayList<Bookmark> getBookmarks(boolean includeDeleted) {
		return getBookmarks(includeDeleted,true,true);
	}

	/**
	 * Reads bookmarks through the provider, leaving out deleted rows unless includeDeleted is set.
	 * Each bookmark is kept only when updateComplement returns true. The static bookmarksListCache
	 * is replaced by the result.
	 */
	public synchronized ArrayList<Bookmark> getBookmarks(boolean includeDeleted, boolean includeHome, boolean includeWork){
        Log.d("RATP", "getBookmarks");
		final ArrayList<Bookmark> bookmarks = new ArrayList<Bookmark>();
		Cursor c = mContext.getContentResolver().query(RATPProvider.BOOKMARK_CONTENT_URI, null,
				(includeDeleted ? null : "deleted = 0"), null, null);
		final ColumnsIndexCache cIndexs = new ColumnsIndexCache(c);

		if(c != null) {
			while(c.moveToNext()) {
				// _id, type,value,name,deleted,is_home,is_work,ordre
				final int id = cIndexs.getInt("_id");
				final String typeStr = cIndexs.getString("type");
				final String name = cIndexs.getString("name");
				final String value = cIndexs.getString("value");
				final boolean isDeleted = (cIndexs.getInt("deleted") == 1);
				final boolean isHome = (cIndexs.getInt("is_home") == 1);
				final boolean isWork = (cIndexs.getInt("is_work") == 1);
				final int ordre = (cIndexs.getInt("ordre"));
				// A home row is kept only when includeHome is true, and a work row only when
				// includeWork is true; a row flagged as both is kept if either flag allows it. For
				// example, a work row with includeHome true and includeWork false: the first test
				// is true and the second negates false, so the row is skipped.
				if(isHome || isWork)
					if((!includeHome || isHome != includeHome) && !(isWork && isWork == includeWork))
						continue ;
				final Bookmark.BookmarkType type = Bookmark.BookmarkType.fromString(typeStr);
				final Bookmark bookmark = new Bookmark(id, type, value, name, isDeleted, isHome,
						isWork, ordre,null);

				if(bookmark.updateComplement(this)) bookmarks.add(bookmark);
			}
			c.close();
		}
		bookmarksListCache.clear();
		bookmarksListCache.addAll(bookmarks);
		return bookmarks;
	}

	/**
	 * Matches the raw string anywhere in the name or value of non-deleted bookmarks, home and work
	 * included; LIKE treats % and _ as wildcards. Only bookmarks whose complement resolves are
	 * kept. An empty or null string gives an empty list.
	 */
	public synchronized ArrayList<Bookmark> getBookmarksMatching(String str) {
        Log.d("RATP", "getBookmarksMatching");
		final ArrayList<Bookmark> bookmarks = new ArrayList<Bookmark>();
		if(!android.text.TextUtils.isEmpty(str)) {
			Cursor c = mContext.getContentResolver().query(
					RATPProvider.BOOKMARK_CONTENT_URI,
					null,
					"(name LIKE ? OR value LIKE ?) AND "
                            + "deleted != 1",
					new String[]{ "%" + str + "%",
                            "%" + str + "%"
							}, null);
			if(c != null) {
				final ColumnsIndexCache cIndexs = new ColumnsIndexCache(c);
				while(c.moveToNext()) {
					// _id, type,value,name,deleted,is_home,is_work,ordre
					final int id = cIndexs.getInt("_id");
					final String typeStr = cIndexs.getString("type");
					final String name = cIndexs.getString("name");
					final String value = cIndexs.getString("value");
					final boolean isDeleted = (cIndexs.getInt("deleted") == 1);
					final boolean isHome = (cIndexs.getInt("is_home") == 1);
					final boolean isWork = (cIndexs.getInt("is_work") == 1);
					final int ordre = (cIndexs.getInt("ordre"));
					final Bookmark.BookmarkType type = Bookmark.BookmarkType.fromString(typeStr);
					final Bookmark bookmark = new Bookmark(id, type, value, name, isDeleted, isHome,
							isWork, ordre,null);
					if(bookmark.updateComplement(this)) bookmarks.add(bookmark);
				}
				c.close();
			}
		}
		return bookmarks;
	}

	/**
	 * Builds an unsaved ADDRESS bookmark with id 0, an empty value and the next order. Home takes
	 * precedence over work, and each takes its name from the string resources. With neither flag
	 * the name is empty.
	 */
	public synchronized Bookmark createBookmark(boolean isHome, boolean isWork) {
		Bookmark bookmark;
		if(isHome) bookmark = new Bookmark(0, Bookmark.BookmarkType.ADDRESS, "", mContext.getString(R.string.favorite_item_home), false, isHome, false,getBookmarkOrder(),null);
		else if(isWork) bookmark = new Bookmark(0, Bookmark.BookmarkType.ADDRESS, "", mContext.getString(R.string.favorite_item_work), false, false, isWork,getBookmarkOrder(),null);
		else bookmark = new Bookmark(0, Bookmark.BookmarkType.ADDRESS, "", "", false, false, false, getBookmarkOrder(),null);
		return bookmark;
	}

	/**
	 * Returns one more than the highest ordre read through the provider. A maximum of 7 gives 8,
	 * and an empty table, whose max reads as 0, gives 1.
	 */
	public synchronized int getBookmarkOrder() {
        Log.d("RATP", "getBookmarkOrder");
		int order = 0;
		if(mContext != null) {
			Cursor cursor = mContext.getContentResolver().query(RATPProvider.BOOKMARK_CONTENT_URI,
					new String[] { "max(ordre)" }, null, null, null);

			if(cursor != null && !cursor.isClosed()) {
				if(cursor.moveToNext()) order = cursor.getInt(0);
				cursor.close();
			}
		}
		return order + 1;
	}

	/**
	 * True when a non-deleted bookmark's value and type match under LIKE, which ignores ASCII case
	 * and treats % and _ in value as wildcards.
	 */
	public synchronized boolean existBookmark(String value, Bookmark.BookmarkType type) {
		Cursor c = this.mDb
				.query("bookmarks", new String[]{ "_id" },
						"value LIKE ? " + "AND type LIKE ? "
                                + "AND deleted = 0",
						new String[]{ value, type.getValue() }, null, null, null);

		boolean exist = c.getCount() > 0;
		c.close();

		return exist;
	}

	/**
	 * Uses the same match as existBookmark but returns the id of the first matching row, or -1
	 * when there is none.
	 */
	public synchronized int isBookmarkId(String value, Bookmark.BookmarkType type) {
		int bookmarkId = -1;
		final Cursor c2 = mDb.query("bookmarks",
                new String[]{ "_id" },
                "value LIKE ? AND type LIKE ? AND "
                        + "deleted = 0",
                new String[]{ value, type.getValue() }, null, null, null);
		if(c2.getCount() > 0 && c2.moveToFirst()) bookmarkId = c2
                .getInt(c2.getColumnIndex("_id"));
		c2.close();
		return bookmarkId;
	}

	/**
	 * Selects schedule bookmarks whose deleted column equals includeDeleted, in ordre order. A
	 * value of 0 gives only active ones and 1 only deleted ones. Each row with a positive stop id
	 * loads its full stop place through getStopPlace; rows with a stop id of 0 or less are
	 * skipped.
	 */
	public synchronized ArrayList<ScheduleBookmark> getScheduleBookmarks(int includeDeleted) {
        Log.d("RATP", "getScheduleBookmarks");
		final ArrayList<ScheduleBookmark> ScheduleBookmarks = new ArrayList<ScheduleBookmark>();
		Cursor c = mContext.getContentResolver().query(RATPProvider.SCHEDULE_BOOKMARK_CONTENT_URI, null,
				"deleted = " + includeDeleted, null, "ordre");
		if(c != null) {
			final ColumnsIndexCache cIndexs = new ColumnsIndexCache(c);
			while(c.moveToNext()) {
				final int stopId = cIndexs.getInt("stopplace_id");
				final int lineId = cIndexs.getInt("line_id");
				final int directionId = cIndexs.getInt("direction_id");

				final int favoriteId = cIndexs.getInt("_id");
				final int order = cIndexs.getInt("ordre");
				final boolean isDeleted = (cIndexs.getInt("deleted") == 1);
				if(stopId > 0) {
					StopPlace stopPlace = getStopPlace(stopId);
					ScheduleBookmark ScheduleBookmark = new ScheduleBookmark(favoriteId, stopPlace,
							directionId, lineId, order, isDeleted);
					ScheduleBookmarks.add(ScheduleBookmark);
				}
			}
			c.close();
		}
		return ScheduleBookmarks;
	}

	/**
	 * Soft delete of one schedule bookmark by id; returns the number of rows updated.
	 */
	public synchronized int deleteScheduleBookmark(int id) {
        Log.d("RATP", "deleteScheduleBookmark");
		final ContentValues cv = new ContentValues();
		cv.put("deleted", 1);
		final String req = "_id = ?";
		final String[] whereArgs = new String[]{ Integer.toString(id) };
		return mDb.update("schedule_bookmark", cv, req, whereArgs);
	}

	/**
	 * Returns null when an active bookmark for this stop, line and direction already exists.
	 * Otherwise a soft-deleted row for the same triple is revived in place, keeping its id and
	 * order. If there is no such row, a new one is inserted with order max + 1. In both cases the
	 * bookmark is also handed to the application through addScheduleBookmark.
	 */
	public synchronized ScheduleBookmark insertScheduleBookmark(int stopId, int lineId,
			int direction) {
		final RatpApplication ratpApplication = RatpApplication.getInstance();
		boolean scheduleExistInDataBase = false;
		Cursor queryCursor = ratpApplication
				.getContentResolver()
				.query(RATPProvider.SCHEDULE_BOOKMARK_CONTENT_URI,
						null,
						"line_id = " + lineId + " AND direction_id"
                                + " = " + direction + " AND stopplace_id = "
                                + stopId + " AND deleted = 0", null, null);
		if(queryCursor != null) {
			scheduleExistInDataBase = (queryCursor.getCount() > 0);
			queryCursor.close();
		}

		if(!scheduleExistInDataBase) {
			ContentValues values = new ContentValues();
			values.put("deleted", 0);
			values.put("line_id", lineId);
			values.put("stopplace_id", stopId);
			values.put("direction_id", direction);
			Cursor checkExists = RatpApplication
					.getInstance()
					.getContentResolver()
					.query(RATPProvider.SCHEDULE_BOOKMARK_CONTENT_URI,
							RATPProvider.ProviderConstants.SCHEDULE_BOOKMARK_COLUMNS,
							"line_id = ? AND stopplace_id = ? AND direction_id = ?",
							new String[]{ Integer.toString(lineId), Integer.toString(stopId),
                                    Integer.toString(direction) }, null);
			boolean alreadyExistsinDB = (checkExists != null && checkExists.getCount() > 0);

			// The first matching row supplies the id and order, while the update sets deleted back
			// to 0 on every row of that triple.
			if(alreadyExistsinDB) {
				checkExists.moveToNext();
				int bookmarkId = checkExists.getInt(checkExists.getColumnIndex("_id"));
				int order = checkExists.getInt(checkExists.getColumnIndex("ordre"));
				checkExists.close();

				ratpApplication
						.getContentResolver()
						.update(RATPProvider.SCHEDULE_BOOKMARK_CONTENT_URI,
								values,
								"line_id = ? AND stopplace_id = ? AND direction_id = ?",
								new String[]{ Integer.toString(lineId), Integer.toString(stopId),
                                        Integer.toString(direction) });

				final StopPlace stopPlace = getInstance(mContext).getStopPlace(stopId);
				final ScheduleBookmark ScheduleBookmarkToNotify = new ScheduleBookmark(bookmarkId,
						stopPlace, direction, lineId, order, false);
				ratpApplication.addScheduleBookmark(ScheduleBookmarkToNotify);
				return ScheduleBookmarkToNotify;
			} else {
				if(checkExists != null) checkExists.close();
				Cursor cursor = RatpApplication
						.getInstance()
						.getContentResolver()
						.query(RATPProvider.SCHEDULE_BOOKMARK_CONTENT_URI, new String[] { "max(ordre)" },
                                null, null, null);

				// max(ordre) on an empty table reads as 0, so the first schedule bookmark gets
				// order 1.
				int order = 0;
				if(cursor != null) {
					cursor.moveToNext();
					order = cursor.getInt(0);
					cursor.close();
				}
				values.put("ordre", order + 1);
				// The false path segment appended to the URI is passed to the provider as given;
				// addScheduleBookmark and the bookmark-taking deleteScheduleBookmark append true
				// instead.
				Uri uri = RatpApplication
						.getInstance()
						.getContentResolver()
						.insert(Uri.withAppendedPath(RATPProvider.SCHEDULE_BOOKMARK_CONTENT_URI,Boolean.toString(false)), values);

				final StopPlace stopPlace = getInstance(mContext).getStopPlace(stopId);
				final ScheduleBookmark ScheduleBookmarkToNotify = new ScheduleBookmark((int)ContentUris.parseId(uri),
						stopPlace, direction, lineId, order + 1, false);
				ratpApplication.addScheduleBookmark(ScheduleBookmarkToNotify);
				return ScheduleBookmarkToNotify;
			}
		} else {
			return null;
		}

	}

	/**
	 * True when at least one schedule bookmark row is not deleted.
	 */
	public synchronized boolean isScheduleBookmarkActive() {
        Log.d("RATP", "isScheduleBookmarkActive");
		boolean res = false;
		Cursor c = this.mDb.query("schedule_bookmark", null, "deleted = ?", new String[]{ Integer.toString(0) }, null, null, null);
		if(c != null) {
			res = (c.getCount() > 0);
			c.close();
		}
		return res;
	}

	/**
	 * With includeDeleted set, the query asks for deleted = 1, so it finds only a deleted row, not
	 * a row in either state. When a row matches, the stop place is loaded in full.
	 */
	public synchronized ScheduleBookmark getScheduleBookmark(int stopPlaceId, int lineId,
			int direction, boolean includeDeleted) {
        Log.d("RATP", "getScheduleBookmark");
		ScheduleBookmark bookmark = null;
		final Cursor c = this.mDb
				.query("schedule_bookmark",
						null,
						"stopplace_id = ? AND line_id = ? AND direction_id = ? AND deleted = ?",
						new String[]{ Integer.toString(stopPlaceId),
                                Integer.toString(lineId),
                                Integer.toString(direction),
                                Integer.toString(includeDeleted ? 1 : 0)
						}, null, null, null);
		if(c != null) {
			ColumnsIndexCache cCache = new ColumnsIndexCache(c);
			if(c.moveToFirst()) {
				final int favoriteId = cCache.getInt("_id");
				final int order = cCache.getInt("ordre");
				final boolean isDeleted = (cCache.getInt("deleted") == 1);
				StopPlace stopPlace = getStopPlace(stopPlaceId);
				bookmark = new ScheduleBookmark(favoriteId, stopPlace, direction, lineId, order,
						isDeleted);
			}
			c.close();
		}
		return bookmark;
	}

	/**
	 * Checks for an active schedule bookmark of the cache's line, stop and direction. The cache
	 * must have all three set, since getId is called on each.
	 */
	public boolean isBookmarkAlreadyExists(NextStopsOnLineCache mNextStopsOnLineCache) {
		boolean exists = false;
		Cursor checkExists = RatpApplication
				.getInstance()
				.getContentResolver()
				.query(RATPProvider.SCHEDULE_BOOKMARK_CONTENT_URI,
						RATPProvider.ProviderConstants.SCHEDULE_BOOKMARK_COLUMNS,
						"line_id = ? AND stopplace_id = ? AND direction_id = ?"
                                +" AND deleted = 0",
						new String[]{ Integer.toString(mNextStopsOnLineCache.getLine().getId()),
                                Integer.toString(mNextStopsOnLineCache.getStopPlace().getId()),
                                Integer.toString(mNextStopsOnLineCache.getDirection().getId()) },
						null);
		exists = (checkExists != null && checkExists.getCount() > 0);
		if(checkExists != null) checkExists.close();
		return exists;
	}

	/**
	 * Returns null unless the cache and its stop place, line and direction are all set, then looks
	 * up the active bookmark. The single & evaluates both null tests.
	 */
	public ScheduleBookmark getScheduleBookmark(NextStopsOnLineCache _cache) {
		Log.d("RATP", "getScheduleBookmark");
		return (_cache == null || _cache.getStopPlace() == null || !(_cache.getLine() != null & _cache
				.getDirection() != null)) ? null : getScheduleBookmark(
				_cache.getStopPlace().getId(), _cache.getLine().getId(), _cache.getDirection()
						.getId(), false);
	}

	/**
	 * Inserts a new row with order max + 1 without looking for an existing one, then builds the
	 * model from the cache. Unlike insertScheduleBookmark, it does not hand the bookmark to the
	 * application.
	 */
	public ScheduleBookmark addScheduleBookmark(NextStopsOnLineCache _cache) {
		ContentValues values = new ContentValues();
		values.put("deleted", 0);
		values.put("line_id", _cache.getLine().getId());
		values.put("stopplace_id", _cache.getStopPlace().getId());
		values.put("direction_id", _cache.getDirection().getId());
		Cursor cursor = RatpApplication.getInstance().getContentResolver()
				.query(RATPProvider.SCHEDULE_BOOKMARK_CONTENT_URI, new String[] { "max(ordre)" },
                        null, null, null);
		int order = 0;
		if(cursor != null) {
			cursor.moveToNext();
			order = cursor.getInt(0);
			cursor.close();
		}
		values.put("ordre", order + 1);

		Uri uri = RatpApplication
				.getInstance()
				.getContentResolver()
				.insert(Uri.withAppendedPath(RATPProvider.SCHEDULE_BOOKMARK_CONTENT_URI,Boolean.toString(true)), values);
		final ScheduleBookmark ScheduleBookmarkToNotify = new ScheduleBookmark((int)ContentUris.parseId(uri),
				_cache.getStopPlace(),_cache.getDirection().getId(),_cache.getLine().getId(), order + 1, false);
		return ScheduleBookmarkToNotify;
	}

	/**
	 * Soft-deletes every row for this bookmark's line, stop and direction through the provider.
	 * Only when at least one row changed does it also remove the bookmark from the application's
	 * list.
	 */
	public void deleteScheduleBookmark(ScheduleBookmark mNextStopCache) {
		ContentValues values = new ContentValues();
		values.put("deleted", 1);
		Uri deleteUri = Uri.withAppendedPath(RATPProvider.SCHEDULE_BOOKMARK_CONTENT_URI, Boolean.toString(true));

		int modified = RatpApplication
				.getInstance()
				.getContentResolver()
				.update(deleteUri,
						values,
						"line_id = " + mNextStopCache.line + " AND stopplace_id = "
                                + mNextStopCache.stopPlace.getId() + " AND direction_id = "
                                + mNextStopCache.direction, null);
		if(modified > 0) {
			RatpApplication.getInstance().deleteScheduleBookmark(mNextStopCache);
		}
	}

	/**
	 * Soft delete of one search history entry by id; returns the number of rows updated.
	 */
	public synchronized int deleteSearchBookmark(int id) {
		Log.d("RATP", "deleteSearchBookmark");
		final ContentValues cv = new ContentValues();
		cv.put("deleted", 1);
		final String req = "_id = ?";
		final String[] whereArgs = new String[]{ Integer.toString(id) };
		return mDb.update("search_bookmarks", cv, req, whereArgs);
	}

	/**
	 * Overload for the search_bookmarks table: name, value and type must all match under LIKE
	 * among non-deleted rows.
	 */
	public synchronized boolean existBookmark(String name,String value, Bookmark.BookmarkType type) {
		Cursor c = this.mDb.query("search_bookmarks", new String[]{ "_id" },
				"name LIKE ? AND value LIKE ? AND type LIKE ? AND deleted = 0",
				new String[]{ name, value, type.getValue() }, null, null, null);


		boolean exist = c.getCount() > 0;
		c.close();

		return exist;
	}

	/**
	 * Returns newest entries first, by descending id. A non-numeric value is skipped for PLACE and
	 * untyped rows but kept for other types with item id 0; a STATION row with a text value then
	 * looks up stop 0 and keeps whatever getStopPlace returns for it. The static
	 * searchHistoryCache is replaced by the result.
	 */
	public synchronized ArrayList<SearchBookmark> getSearchHistory(boolean includeDeleted) {
		Log.d("RATP", "getSearchHistory");
		final ArrayList<SearchBookmark> bookmarks = new ArrayList<SearchBookmark>();
		Cursor c = mContext.getContentResolver().query(RATPProvider.SEARCH_BOOKMARK_CONTENT_URI, null,
				(includeDeleted ? null : "deleted != 1"), null, "_id DESC");
		final ColumnsIndexCache cIndexs = new ColumnsIndexCache(c);

		if(c != null) {
			while(c.moveToNext()) {
				// _ID, type,value,name,search_type,deleted,lat,long
				final int id = c.getInt(cIndexs.getIndex("_id"));
				final String typeStr = c.getString(cIndexs.getIndex("type"));
				final String name = c.getString(cIndexs.getIndex("name"));
				final String value = c.getString(cIndexs.getIndex("value"));
				final String searchType = c.getString(cIndexs.getIndex("search_type"));
				final double lat = c.getDouble(cIndexs.getIndex("lat"));
				final double lng = c.getDouble(cIndexs.getIndex("long"));
				Bookmark.BookmarkType type = Bookmark.BookmarkType.fromString(typeStr);
				Object o = null;
				int idItem = 0;
				try {
					idItem = Integer.parseInt(value);
				} catch(NumberFormatException e) {
					if(type == null || type.equals(Bookmark.BookmarkType.PLACE)) {
						continue;
					}
				}
				if(type != null) {
					switch(type) {
						case PLACE:
							o = getPoi(idItem);
							break;
						case STATION:
							o = getStopPlace(idItem);
							break;
						default:
							break;
					}
				}
				final SearchBookmark bookmark = new SearchBookmark(id, type, value, name, searchType, lat, lng,false,o);

					bookmarks.add(bookmark);
			}
			c.close();
		}
		searchHistoryCache.clear();
		searchHistoryCache.addAll(bookmarks);
		return bookmarks;
	}

	/**
	 * Works like getSearchHistory but without ordering and without touching the cache. Any
	 * exception while resolving a station or place, such as a non-numeric value, drops that row. A
	 * null str is concatenated into the pattern %null%.
	 */
	public synchronized ArrayList<SearchBookmark> getSearchHistoryMatching(String str) {
		final ArrayList<SearchBookmark> bookmarks = new ArrayList<SearchBookmark>();
		Cursor c = mContext.getContentResolver().query(
				RATPProvider.SEARCH_BOOKMARK_CONTENT_URI,
				null,
				"(name LIKE ? OR value LIKE ?) AND "
                        + "deleted != 1",
				new String[]{ "%" + str + "%",
                        "%" + str + "%"
						}, null);
			final ColumnsIndexCache cIndexs = new ColumnsIndexCache(c);

			if(c != null) {
				while(c.moveToNext()) {
				// _id, type,value,name,search_type,deleted,lat,long
				final int id = c.getInt(cIndexs.getIndex("_id"));
				final String typeStr = c.getString(cIndexs.getIndex("type"));
				final String name = c.getString(cIndexs.getIndex("name"));
				final String value = c.getString(cIndexs.getIndex("value"));
				final String searchType = c.getString(cIndexs.getIndex("search_type"));
					final double lat = c.getDouble(cIndexs.getIndex("lat"));
					final double lng = c.getDouble(cIndexs.getIndex("long"));
				Bookmark.BookmarkType type = Bookmark.BookmarkType.fromString(typeStr);
				Object o = null;
				if(type != null) {
					try {
						switch(type) {
							case STATION:
								o = getStopPlace(Integer.parseInt(value));
								break;
							case PLACE:
								o = getPoi(Integer.parseInt(value));
								break;
							default:
								break;
						}
					} catch(Exception e) {
						continue;
					}
				}
				final SearchBookmark bookmark = new SearchBookmark(id, type, value, name, searchType, lat, lng,false,o);

					bookmarks.add(bookmark);
				}
				c.close();
			}
		return bookmarks;
	}

	/**
	 * Reads mute_alerts from the first row of the user table. An empty table, or any value other
	 * than 1, means not muted.
	 */
	public boolean getUserMute() {
        Cursor c = this.mDb.query("user", new String[]{ "mute_alerts" }, null,
				null, null, null, null);
		if(c != null) {
			boolean isMuted = c.moveToFirst()
                    && c.getInt(c.getColumnIndex("mute_alerts")) == 1;

			c.close();
			return isMuted;
		}
		return false;
	}

	/**
	 * Asks the application's IconManager for the large icon of a line code within a group;
	 * getSuggestions uses it for line rows.
	 */
	protected int getLineIconId(String lineCode, int groupId){
		return ((RatpApplication)mContext.getApplicationContext()).getIconManager().getLineIconId(mContext, groupId, lineCode, IconManager.ICON_SIZE.LARGE);
	}

}
