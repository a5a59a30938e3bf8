/*
 * Exposes the app's SQLite database to Android content resolvers under a single authority. Each
 * incoming URI is turned into an integer code by a static UriMatcher, and query, insert, update,
 * delete and getType each switch on that code to pick a table or to hand the work to a
 * DatabaseManager helper. Most reads build an SQLiteQueryBuilder over the database returned by
 * DatabaseManager.getInstance. Stop-place filtering, the "around" lookups and search suggestions
 * instead return cursors built by DatabaseManager. Writes can end with
 * RatpApplication.getInstance().launchSync(), unless a flag segment in the URI marks the call as
 * coming from synchronisation. ProviderConstants holds the table and column names that all of
 * these methods share.
 */
package com.lansavo.ratp.provider;

import android.app.SearchManager;
import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.content.UriMatcher;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteQueryBuilder;
import android.net.Uri;
import android.provider.BaseColumns;
import android.text.TextUtils;

import com.lansavo.ratp.RatpApplication;
import com.lansavo.ratp.data.DatabaseManager;
import com.google.android.gms.maps.model.LatLng;

/**
 * Holds no per-instance state. Every operation looks up the database through
 * DatabaseManager.getInstance(getContext()) at the moment it is called, so the provider depends on
 * that singleton being usable whenever a resolver call arrives.
 */
public class RATPProvider extends ContentProvider {
	public static final String AUTHORITY = "com.lansavo.ratp.provider";

	private static final Uri BASE_CONTENT_URI = Uri.parse("content://" + AUTHORITY);
	public static final Uri BOOKMARK_CONTENT_URI = Uri.withAppendedPath(BASE_CONTENT_URI, "bookmarks");
	public static final Uri SCHEDULE_BOOKMARK_CONTENT_URI = Uri.withAppendedPath(BASE_CONTENT_URI, "scheduleBookmarks");
	public static final Uri ALERTS_CONTENT_URI = Uri.withAppendedPath(BASE_CONTENT_URI, "alerts");
	public static final Uri HISTORICS_CONTENT_URI = Uri.withAppendedPath(BASE_CONTENT_URI, "historics");
	public static final Uri DIRECTIONS_CONTENT_URI = Uri.withAppendedPath(BASE_CONTENT_URI, "direction");
	public static final Uri GROUP_OF_LINES_CONTENT_URI = Uri.withAppendedPath(BASE_CONTENT_URI, "groupOfLines");
	public static final Uri LINES_STOPPLACE_CONTENT_URI = Uri.withAppendedPath(BASE_CONTENT_URI, "lineStopplace");
	public static final Uri LINE_CONTENT_URI = Uri.withAppendedPath(BASE_CONTENT_URI, "line");
	public static final Uri STOPPLACE_CONTENT_URI = Uri.withAppendedPath(BASE_CONTENT_URI, "stopplace");
	/**
	 * Built from SearchManager.SUGGEST_URI_PATH_QUERY, which is the path the platform search
	 * framework queries for suggestions. The typed text then arrives as the next path segment.
	 */
	public static final Uri SUGGESTIONS_CONTENT_URI = Uri.withAppendedPath(BASE_CONTENT_URI, SearchManager.SUGGEST_URI_PATH_QUERY);
	public static final Uri SEARCH_BOOKMARK_CONTENT_URI = Uri.withAppendedPath(BASE_CONTENT_URI, "searchBookmark");
	public static final Uri USER_URI = Uri.withAppendedPath(BASE_CONTENT_URI, "user");
	public static final Uri STOPPOINT_IN_DIRECTION_CONTENT_URI = Uri.withAppendedPath(BASE_CONTENT_URI, "stoppoint");
	public static final Uri EXIT_CONTENT_URI = Uri.withAppendedPath(BASE_CONTENT_URI, "exit");
	public static final Uri POI_CONTENT_URI = Uri.withAppendedPath(BASE_CONTENT_URI, "poi");

	/**
	 * Match codes returned by uriMatcher. The switches in getType, query, delete and update
	 * compare against them, so each value must stay distinct from every other code.
	 */
	private static final int ALL_BOOKMARKS = 1;
	private static final int SINGLE_BOOKMARK = 2;
	private static final int ALL_SCHEDULE_BOOKMARKS = 3;
	private static final int SINGLE_SCHEDULE_BOOKMARKS = 4;
	private static final int ALL_ALERTS = 5;
	private static final int SINGLE_ALERT = 6;
	private static final int ALL_HISTORICS = 7;
	private static final int ALL_DIRECTIONS = 8;
	private static final int SINGLE_DIRECTION = 9;
	private static final int ALL_GROUP_OF_LINES = 10;
	private static final int SINGLE_GROUP_OF_LINE = 11;
	private static final int ALL_LINE_GROUP_OF_LINE = 12;
	private static final int SINGLE_LINE_GROUP_OF_LINE = 13;
	private static final int ALL_LINE_STOPPLACE = 14;
	private static final int SINGLE_LINE_STOPPLACE = 15;
	private static final int ALL_LINES = 16;
	private static final int SINGLE_LINE = 17;
	private static final int ALL_STOPPLACES = 18;
	private static final int SINGLE_STOPPLACE = 19;
	private static final int SUGGESTIONS = 20;
	private static final int ALL_SEARCH_BOOKMARK = 21;
	private static final int SINGLE_SEARCH_BOOKMARK = 22;
	private static final int USER = 23;
	private static final int ALL_STOPPOINTS = 24;
	private static final int SINGLE_STOPPOINT = 25;
	private static final int ALL_EXITS = 26;
	private static final int SINGLE_EXIT = 27;
	private static final int ALL_STOPPLACES_FILTER = 28;
	private static final int ALL_STOPPLACES_AROUND = 29;
	private static final int ALL_POI = 30;
	private static final int ALL_POI_AROUND = 31;

	/**
	 * Filled once in the static block below and shared by all provider instances. Registration
	 * order matters because UriMatcher takes the first registered child that matches each path
	 * segment.
	 */
	private static final UriMatcher uriMatcher;

	static {
		// NO_MATCH is the code for the root, so a URI that fits no pattern yields NO_MATCH and
		// lands in the default branch of every switch, which throws IllegalArgumentException.
		uriMatcher = new UriMatcher(UriMatcher.NO_MATCH);
		uriMatcher.addURI(AUTHORITY, "bookmarks", ALL_BOOKMARKS);
		// A single extra segment still maps to the whole table, which lets a flag such as
		// "bookmarks/true" reach the collection code. A single row needs both a flag segment and a
		// numeric id, e.g. "bookmarks/false/12" targets row 12.
		uriMatcher.addURI(AUTHORITY, "bookmarks/*", ALL_BOOKMARKS);
		uriMatcher.addURI(AUTHORITY, "bookmarks/*/#", SINGLE_BOOKMARK);
		uriMatcher.addURI(AUTHORITY, "scheduleBookmarks", ALL_SCHEDULE_BOOKMARKS);
		uriMatcher.addURI(AUTHORITY, "scheduleBookmarks/*", ALL_SCHEDULE_BOOKMARKS);
		uriMatcher.addURI(AUTHORITY, "scheduleBookmarks/*/#", SINGLE_SCHEDULE_BOOKMARKS);
		uriMatcher.addURI(AUTHORITY, "alerts", ALL_ALERTS);
		uriMatcher.addURI(AUTHORITY, "alerts/*", ALL_ALERTS);
		uriMatcher.addURI(AUTHORITY, "alerts/*/#", SINGLE_ALERT);
		uriMatcher.addURI(AUTHORITY, "historics", ALL_HISTORICS);
		uriMatcher.addURI(AUTHORITY, "historics/*", ALL_HISTORICS);
		// Unlike bookmarks, direction, groupOfLines and line take their id straight after the
		// table segment, with no flag segment in between.
		uriMatcher.addURI(AUTHORITY, "direction", ALL_DIRECTIONS);
		uriMatcher.addURI(AUTHORITY, "direction/*", ALL_DIRECTIONS);
		uriMatcher.addURI(AUTHORITY, "direction/#", SINGLE_DIRECTION);
		uriMatcher.addURI(AUTHORITY, "groupOfLines", ALL_GROUP_OF_LINES);
		uriMatcher.addURI(AUTHORITY, "groupOfLines/*", ALL_GROUP_OF_LINES);
		uriMatcher.addURI(AUTHORITY, "groupOfLines/#", SINGLE_GROUP_OF_LINE);
		uriMatcher.addURI(AUTHORITY, "line", ALL_LINES);
		uriMatcher.addURI(AUTHORITY, "line/*", ALL_LINES);
		uriMatcher.addURI(AUTHORITY, "line/#", SINGLE_LINE);
		// The exact "filter" and "around" segments and the numeric "#" pattern are registered
		// before the catch-all "*". That way "stopplace/42" reaches SINGLE_STOPPLACE and
		// "stopplace/around" reaches the location lookup.
		uriMatcher.addURI(AUTHORITY, "stopplace", ALL_STOPPLACES);
		// query accepts both forms: with no filter text it uses an empty filter, and with a third
		// segment it uses that segment as the filter text.
		uriMatcher.addURI(AUTHORITY, "stopplace/filter/", ALL_STOPPLACES_FILTER);
		uriMatcher.addURI(AUTHORITY, "stopplace/filter/*", ALL_STOPPLACES_FILTER);
		uriMatcher.addURI(AUTHORITY, "stopplace/around", ALL_STOPPLACES_AROUND);
		uriMatcher.addURI(AUTHORITY, "stopplace/#", SINGLE_STOPPLACE);
		uriMatcher.addURI(AUTHORITY, "stopplace/*", ALL_STOPPLACES);
		// Matches the bare suggestion path as well as the path followed by the query text. query
		// returns no cursor for the bare form.
		uriMatcher.addURI(AUTHORITY, SearchManager.SUGGEST_URI_PATH_QUERY, SUGGESTIONS);
		uriMatcher.addURI(AUTHORITY, SearchManager.SUGGEST_URI_PATH_QUERY + "/*", SUGGESTIONS);
		uriMatcher.addURI(AUTHORITY, "searchBookmark", ALL_SEARCH_BOOKMARK);
		uriMatcher.addURI(AUTHORITY, "searchBookmark/*", ALL_SEARCH_BOOKMARK);
		uriMatcher.addURI(AUTHORITY, "searchBookmark/*/#", SINGLE_SEARCH_BOOKMARK);
		// Both forms map to the same code, so any extra segment, such as a sync flag, still
		// reaches the single user table.
		uriMatcher.addURI(AUTHORITY, "user", USER);
		uriMatcher.addURI(AUTHORITY, "user/*", USER);
		uriMatcher.addURI(AUTHORITY, "stoppoint", ALL_STOPPOINTS);
		uriMatcher.addURI(AUTHORITY, "stoppoint/#", SINGLE_STOPPOINT);
		uriMatcher.addURI(AUTHORITY, "stoppoint/*", ALL_STOPPOINTS);
		uriMatcher.addURI(AUTHORITY, "exit", ALL_EXITS);
		uriMatcher.addURI(AUTHORITY, "exit/#", SINGLE_EXIT);

		uriMatcher.addURI(AUTHORITY, "poi", ALL_POI);
		uriMatcher.addURI(AUTHORITY, "poi/around", ALL_POI_AROUND);
		uriMatcher.addURI(AUTHORITY, "poi/*", ALL_POI);
	}

	/**
	 * Returns DatabaseManager.isInstanceLoaded() only when the context is not a RatpApplication.
	 * When it is one, the result stays false.
	 */
	@Override
	public boolean onCreate() {
		boolean result = false;

		if (getContext() instanceof RatpApplication == false) {
			result = DatabaseManager.isInstanceLoaded();
		}

		return result;
	}

	@Override
	public String getType(Uri uri) {
		String result = null;
		switch (uriMatcher.match(uri)) {
		case ALL_BOOKMARKS:
			result = "vnd.android.cursor.dir/vnd.ixxi.bookmark";
			break;

		case SINGLE_BOOKMARK:
			result = "vnd.android.cursor.item/vnd.ixxi.bookmark";
			break;

		case ALL_SCHEDULE_BOOKMARKS:
			result = "vnd.android.cursor.dir/vnd.ixxi.schedule";
			break;

		case SINGLE_SCHEDULE_BOOKMARKS:
			result = "vnd.android.cursor.item/vnd.ixxi.schedule";
			break;

		case ALL_ALERTS:
			result = "vnd.android.cursor.dir/vnd.ixxi.alert";
			break;

		case SINGLE_ALERT:
			result = "vnd.android.cursor.item/vnd.ixxi.alert";
			break;

		case ALL_HISTORICS:
			result = "vnd.android.cursor.dir/vnd.ixxi.historic";
			break;

		case ALL_DIRECTIONS:
			result = "vnd.android.cursor.dir/vnd.ixxi.direction";
			break;

		case SINGLE_DIRECTION:
			result = "vnd.android.cursor.item/vnd.ixxi.direction";
			break;

		case ALL_GROUP_OF_LINES:
			result = "vnd.android.cursor.dir/vnd.ixxi.groupOfLines";
			break;

		case SINGLE_GROUP_OF_LINE:
			result = "vnd.android.cursor.item/vnd.ixxi.groupOfLines";
			break;

		case ALL_LINE_STOPPLACE:
			result = "vnd.android.cursor.dir/vnd.ixxi.lineStopplace";
			break;

		case SINGLE_LINE_STOPPLACE:
			result = "vnd.android.cursor.item/vnd.ixxi.lineStopplace";
			break;

		case ALL_LINES:
			result = "vnd.android.cursor.dir/vnd.ixxi.line";
			break;

		case SINGLE_LINE:
			result = "vnd.android.cursor.item/vnd.ixxi.line";
			break;

		// The filter and around lookups return stop-place rows, so they report the same collection
		// type as the plain stop-place table.
		case ALL_STOPPLACES:
		case ALL_STOPPLACES_FILTER:
		case ALL_STOPPLACES_AROUND:
			result = "vnd.android.cursor.dir/vnd.ixxi.stopplace";
			break;

		case SINGLE_STOPPLACE:
			result = "vnd.android.cursor.item/vnd.ixxi.stopplace";
			break;

		case SUGGESTIONS:
			result = "vnd.android.cursor.dir/vnd.ixxi.suggestion";
			break;

		case ALL_SEARCH_BOOKMARK:
			result = "vnd.android.cursor.dir/vnd.ixxi.searchBookmark";
			break;

		case SINGLE_SEARCH_BOOKMARK:
			result = "vnd.android.cursor.item/vnd.ixxi.searchBookmark";
			break;

		// The user table is treated as holding one record, so both user URIs report an item type
		// rather than a dir type.
		case USER:
			result = "vnd.android.cursor.item/vnd.ixxi.user";
			break;
		case SINGLE_STOPPOINT:
			result = "vnd.android.cursor.item/vnd.ixxi.stoppoint";
			break;
		case ALL_STOPPOINTS:
			result = "vnd.android.cursor.dir/vnd.ixxi.stoppoint";
			break;
		case ALL_EXITS:
			result = "vnd.android.cursor.dir/vnd.ixxi.exit";
			break;
		case SINGLE_EXIT:
			result = "vnd.android.cursor.item/vnd.ixxi.exit";
			break;
		case ALL_POI:
		case ALL_POI_AROUND:
			result = "vnd.android.cursor.dir/vnd.ixxi.poi";
			break;
		default:
			// Si aucune URI ne correspond, on lève une exception
			throw new IllegalArgumentException("Uri non supportee : " + uri);
		}

		return result;
	}

	@Override
	public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
		SQLiteQueryBuilder qb = new SQLiteQueryBuilder();

		switch (uriMatcher.match(uri)) {
		case ALL_BOOKMARKS:
			qb.setTables(ProviderConstants.BOOKMARK_TABLE);
			break;

		case SINGLE_BOOKMARK:
			qb.setTables(ProviderConstants.BOOKMARK_TABLE);

			// The id comes from the last segment and is quoted as an SQL string literal by
			// appendWhereEscapeString, so "bookmarks/false/12" yields _id='12'.
			qb.appendWhere(ProviderConstants.BOOKMARK_ID + "=");
			qb.appendWhereEscapeString(uri.getLastPathSegment());
			break;

		case ALL_SCHEDULE_BOOKMARKS:
			qb.setTables(ProviderConstants.SCHEDULE_BOOKMARK_TABLE);
			break;

		case SINGLE_SCHEDULE_BOOKMARKS:
			qb.setTables(ProviderConstants.SCHEDULE_BOOKMARK_TABLE);

			qb.appendWhere(ProviderConstants.SCHEDULE_BOOKMARK_ID + "=");
			qb.appendWhereEscapeString(uri.getLastPathSegment());
			break;

		case ALL_ALERTS:
			qb.setTables(ProviderConstants.ALERT_TABLE);
			break;

		case SINGLE_ALERT:
			qb.setTables(ProviderConstants.ALERT_TABLE);

			qb.appendWhere(ProviderConstants.ALERT_ID + "=" + uri.getLastPathSegment());
			break;

		case ALL_HISTORICS:
			qb.setTables(ProviderConstants.HISTORIC_TABLE);

			// Uses the caller's projection, selection and sort order, but passes "20" as the
			// LIMIT, so at most 20 historic rows come back.
			return qb.query(DatabaseManager.getInstance(getContext()).getDatabase(), projection, selection, selectionArgs, null, null, sortOrder, "20");
		case ALL_GROUP_OF_LINES:
			qb.setTables(ProviderConstants.GROUP_OF_LINES_TABLE);
			break;
		case ALL_LINES:
			qb.setTables(ProviderConstants.LINE_TABLE);
			break;
		case ALL_STOPPLACES: {
			qb.setTables(ProviderConstants.STOPAREA_TABLE);
			break;
		}
		case ALL_STOPPLACES_FILTER: {
			// The filter text is the third segment, if there is one. The literal text "null" and
			// an empty segment both become "", so "stopplace/filter/null?groupId=3" behaves like
			// having no filter.
			String filter = uri.getPathSegments().size() > 2 ? uri.getLastPathSegment() : null;
			if ("null".equals(filter) || TextUtils.isEmpty(filter)) {
				filter = "";
			}
			String groupId = uri.getQueryParameter("groupId");
			String isRail = uri.getQueryParameter("rail");

			// groupId must parse as an int, otherwise Integer.parseInt throws
			// NumberFormatException. A filter made only of whitespace fails the trim check and
			// uses the unfiltered overload, e.g. groupId=3 with filter " " calls
			// getStopPlaceByGroupCursor(3).
			if (groupId != null) {
				if (filter != null && filter.trim().equals("") == false) {
					return DatabaseManager.getInstance(getContext()).getStopPlaceByGroupCursor(Integer.parseInt(groupId), filter);
				} else {
					return DatabaseManager.getInstance(getContext()).getStopPlaceByGroupCursor(Integer.parseInt(groupId));
				}
			} else if (isRail != null && "true".equals(isRail)) {
				// With no groupId but rail=true, group -1 is passed along with the filter, which
				// may be "". Any other combination falls through to a null cursor.
				return DatabaseManager.getInstance(getContext()).getStopPlaceByGroupCursor(-1, filter);
			}

			return null;
		}
		case ALL_STOPPLACES_AROUND: {
			// All three parameters are required. A missing one reaches Double.parseDouble or
			// Float.parseFloat as null and throws. For example, latitude=48.85, longitude=2.35 and
			// zoom=15 become LatLng(48.85, 2.35) with zoom 15f.
			String latitude = uri.getQueryParameter("latitude");
			String longitude = uri.getQueryParameter("longitude");
			String zoom = uri.getQueryParameter("zoom");

			return DatabaseManager.getInstance(getContext()).getStopPlacesAroundCursor(new LatLng(Double.parseDouble(latitude), Double.parseDouble(longitude)), Float.parseFloat(zoom));
		}
		case SINGLE_STOPPLACE:
			qb.setTables(ProviderConstants.STOPAREA_TABLE);

			// Segment 1 is the numeric id from the "stopplace/#" pattern, e.g. "stopplace/42"
			// gives _id=42.
			qb.appendWhere(ProviderConstants.STOPAREA_ID + "=" + uri.getPathSegments().get(1));
			break;
		case SUGGESTIONS: {
			// For the bare suggestion URI, the last segment is the suggestion path itself, which
			// is caught below and answered with null.
			String query = uri.getLastPathSegment();

			if(query.equals(SearchManager.SUGGEST_URI_PATH_QUERY)) {
				return null;
			}

			// limit is required: a missing or non-numeric value makes Integer.parseInt throw. The
			// three include flags use Boolean.parseBoolean, so an absent flag means false.
			int limit = Integer.parseInt(uri.getQueryParameter("limit"));
			boolean lines = Boolean.parseBoolean(uri.getQueryParameter("linesIncluded"));
			boolean bookmarks = Boolean.parseBoolean(uri.getQueryParameter("bookmarksIncluded"));
			boolean address = Boolean.parseBoolean(uri.getQueryParameter("addressIncluded"));
			boolean poi = true;
			try {
				// POI results default to included. Only an explicit poiIncluded value other than
				// "true" (case-insensitive) turns them off.
				poi = uri.getQueryParameter("poiIncluded") == null || Boolean.parseBoolean(uri.getQueryParameter("poiIncluded"));
			} catch (Exception e) {
			}

			return DatabaseManager.getInstance(getContext()).getSuggestions(query, limit, lines, bookmarks, address, poi);
		}
		case ALL_SEARCH_BOOKMARK:
			qb.setTables(ProviderConstants.SEARCH_BOOKMARK_TABLE);
			// Same 20-row cap as historics, applied to the search bookmark table.
			return qb.query(DatabaseManager.getInstance(getContext()).getDatabase(), projection, selection, selectionArgs, null, null, sortOrder, "20");

		case USER:
			qb.setTables(ProviderConstants.USER_TABLE);
			break;
		case SINGLE_STOPPOINT:
			qb.setTables(ProviderConstants.STOPPOINT_TABLE);

			// Segment 1 is the numeric id from the "stoppoint/#" pattern.
			qb.appendWhere(ProviderConstants.STOPPOINT_ID + "=" + uri.getPathSegments().get(1));
			break;
		case ALL_STOPPOINTS:
			qb.setTables(ProviderConstants.STOPPOINT_TABLE);
			break;
		case ALL_EXITS:
			qb.setTables(ProviderConstants.EXIT_TABLE);
			break;
		case SINGLE_EXIT:
			qb.setTables(ProviderConstants.EXIT_TABLE);
			// The "exit/#" pattern ensures the last segment is numeric before it is appended.
			qb.appendWhere(ProviderConstants.EXIT_ID + "=" + uri.getLastPathSegment());
			break;
		case ALL_POI:
			qb.setTables(ProviderConstants.POI_TABLE);
			break;
		case ALL_POI_AROUND: {
			String latitude = uri.getQueryParameter("latitude");
			String longitude = uri.getQueryParameter("longitude");
			String zoom = uri.getQueryParameter("zoom");
			return DatabaseManager.getInstance(getContext()).getPoiAroundCursor(new LatLng(Double.parseDouble(latitude), Double.parseDouble(longitude)), Float.parseFloat(zoom));
		}
		default:
			// Si aucune URI ne correspond, on lève une exception
			throw new IllegalArgumentException("URI non supportee : " + uri);
		}

		// Shared query for the branches that broke out of the switch. It has no GROUP BY, HAVING
		// or LIMIT, and the caller's projection, selection and sort order pass straight through.
		return qb.query(DatabaseManager.getInstance(getContext()).getDatabase(), projection, selection, selectionArgs, null, null, sortOrder);
	}

	@Override
	public int delete(Uri uri, String where, String[] whereArgs) {
		int count = 0;

		switch (uriMatcher.match(uri)) {
		case ALL_BOOKMARKS:
			count = DatabaseManager.getInstance(getContext()).getDatabase().delete(ProviderConstants.BOOKMARK_TABLE, where, whereArgs);
			break;

		case SINGLE_BOOKMARK:
			// The row id becomes the first bound argument and the caller's clause is ANDed in
			// parentheses. For example, "bookmarks/false/7" with where "type=?" and args ["2"]
			// gives "_id=? AND (type=?)" with ["7","2"].
			count = DatabaseManager.getInstance(getContext()).getDatabase().delete(ProviderConstants.BOOKMARK_TABLE,
					ProviderConstants.BOOKMARK_ID + "=?" + (!TextUtils.isEmpty(where) ? " AND (" + where + ')' : ""),
					prependSelectionArg(uri.getLastPathSegment(), whereArgs));
			break;

		case ALL_SCHEDULE_BOOKMARKS:
			count = DatabaseManager.getInstance(getContext()).getDatabase().delete(ProviderConstants.SCHEDULE_BOOKMARK_TABLE, where, whereArgs);
			break;

		case SINGLE_SCHEDULE_BOOKMARKS:
			count = DatabaseManager.getInstance(getContext()).getDatabase().delete(ProviderConstants.SCHEDULE_BOOKMARK_TABLE,
					ProviderConstants.SCHEDULE_BOOKMARK_ID + "=?" + (!TextUtils.isEmpty(where) ? " AND (" + where + ')' : ""),
					prependSelectionArg(uri.getLastPathSegment(), whereArgs));
			break;
		case ALL_ALERTS:
			count = DatabaseManager.getInstance(getContext()).getDatabase().delete(ProviderConstants.ALERT_TABLE, where, whereArgs);
			break;

		case ALL_HISTORICS:
			count = DatabaseManager.getInstance(getContext()).getDatabase().delete(ProviderConstants.HISTORIC_TABLE, where, whereArgs);
			break;

		case ALL_DIRECTIONS:
			count = DatabaseManager.getInstance(getContext()).getDatabase().delete(ProviderConstants.DIRECTION_TABLE, where, whereArgs);
			break;
		case ALL_GROUP_OF_LINES:
			count = DatabaseManager.getInstance(getContext()).getDatabase().delete(ProviderConstants.GROUP_OF_LINES_TABLE, where, whereArgs);
			break;
		case ALL_LINES:
			count = DatabaseManager.getInstance(getContext()).getDatabase().delete(ProviderConstants.LINE_TABLE, where, whereArgs);
			break;
		case ALL_STOPPLACES:
			count = DatabaseManager.getInstance(getContext()).getDatabase().delete(ProviderConstants.STOPAREA_TABLE, where, whereArgs);
			break;
		case ALL_SEARCH_BOOKMARK:
			count = DatabaseManager.getInstance(getContext()).getDatabase().delete(ProviderConstants.SEARCH_BOOKMARK_TABLE, where, whereArgs);
			break;
		case USER:
			// Returns immediately, so deleting the user never reaches the sync step. insert relies
			// on this when it clears the user table before writing the new row.
			count = DatabaseManager.getInstance(getContext()).getDatabase().delete(ProviderConstants.USER_TABLE, where, whereArgs);
			return count;
		case ALL_STOPPOINTS:
			count = DatabaseManager.getInstance(getContext()).getDatabase().delete(ProviderConstants.STOPPOINT_TABLE, where, whereArgs);
			break;
		case ALL_POI:
			count = DatabaseManager.getInstance(getContext()).getDatabase().delete(ProviderConstants.POI_TABLE, where, whereArgs);
			break;
		default:
			// Si aucune URI ne correspond, on lève une exception
			throw new IllegalArgumentException("URI non supportee : " + uri);
		}

		// On lance la synchronisation, sauf si le dernier segment de l'URI vaut "true"
		if (count > 0 && uri.getLastPathSegment().equals(Boolean.toString(true)) == false) {
			// Runs only when rows were removed. For a bare "bookmarks" URI the last segment is
			// "bookmarks", which is not "true", so sync starts.
			RatpApplication.getInstance().launchSync();
		}

		return count;
	}

	@Override
	public Uri insert(Uri uri, ContentValues values) {
		Uri result = null;

		// Table sur laquelle on va travailler
		String table = null;
		switch (uriMatcher.match(uri)) {
		case ALL_ALERTS:
			table = ProviderConstants.ALERT_TABLE;

			// Writes 0 only when the key is absent. A caller-supplied megalo_id, including null,
			// is left as it is.
			if (!values.containsKey(ProviderConstants.ALERT_MEGALO_ID)) {
				values.put(ProviderConstants.ALERT_MEGALO_ID, 0);
			}
			break;
		case ALL_BOOKMARKS:
			table = ProviderConstants.BOOKMARK_TABLE;

			if (!values.containsKey(ProviderConstants.BOOKMARK_MEGALO_ID)) {
				values.put(ProviderConstants.BOOKMARK_MEGALO_ID, 0);
			}
			break;
		case ALL_SCHEDULE_BOOKMARKS:
			table = ProviderConstants.SCHEDULE_BOOKMARK_TABLE;

			if (!values.containsKey(ProviderConstants.SCHEDULE_BOOKMARK_MEGALO_ID)) {
				values.put(ProviderConstants.SCHEDULE_BOOKMARK_MEGALO_ID, 0);
			}
			break;
		case ALL_HISTORICS:
			table = ProviderConstants.HISTORIC_TABLE;

			if (!values.containsKey(ProviderConstants.HISTORIC_MEGALO_ID)) {
				values.put(ProviderConstants.HISTORIC_MEGALO_ID, 0);
			}
			break;
		case ALL_DIRECTIONS:
			table = ProviderConstants.DIRECTION_TABLE;
			break;
		case ALL_GROUP_OF_LINES:
			table = ProviderConstants.GROUP_OF_LINES_TABLE;
			break;
		case ALL_LINES:
			table = ProviderConstants.LINE_TABLE;
			break;
		case ALL_STOPPLACES:
			table = ProviderConstants.STOPAREA_TABLE;
			break;
		case ALL_SEARCH_BOOKMARK:
			table = ProviderConstants.SEARCH_BOOKMARK_TABLE;
			break;
		case USER:
			// The user table is replaced rather than appended to: every existing user row is
			// deleted first through USER_URI, whose delete branch returns before any sync.
			delete(USER_URI, null, null);
			table = ProviderConstants.USER_TABLE;
			break;
		case ALL_STOPPOINTS:
			table = ProviderConstants.STOPPOINT_TABLE;
			break;
		case ALL_EXITS:
			table = ProviderConstants.EXIT_TABLE;
			break;
		case ALL_POI:
			table = ProviderConstants.POI_TABLE;
			break;
		default:
			// Si aucune URI ne correspond, on lève une exception
			throw new IllegalArgumentException("URI non supportee : " + uri);
		}

		long rowId = 0;

		Context context = getContext();
		// With CONFLICT_IGNORE, a row that breaks a constraint is skipped and insertWithOnConflict
		// returns -1, so rowId is -1 in that case and not an exception.
		rowId = DatabaseManager.getInstance(context).getDatabase().insertWithOnConflict(table, null, values, SQLiteDatabase.CONFLICT_IGNORE);
		// getContext() can be null before the provider is attached, so observers are notified only
		// when a context exists. The false argument asks for no sync-adapter notification.
		if (context != null) {
			context.getContentResolver().notifyChange(uri, null, false);
		}

		if (uri.getLastPathSegment().equals(Boolean.toString(true))) {
			result = Uri.withAppendedPath(uri, Long.toString(rowId));
		} else {
			Uri rowUri = ContentUris.withAppendedId(uri, rowId);
			RatpApplication.getInstance().launchSync();
			result = Uri.withAppendedPath(rowUri, Long.toString(rowId));
		}

		return result;
	}

	@Override
	public int update(Uri uri, ContentValues values, String selection, String[] whereArgs) {
		// Starts at 1 because the USER branch delegates to insert and returns early, so it reports
		// one affected row.
		int count = 1;

		// Le second segment du chemin indique si la mise à jour vient de la
		// synchronisation automatique : "true" ou toute valeur autre que
		// "false" évite de relancer la synchronisation.
		boolean isAutomaticSync = false;
		if (uri.getPathSegments().size() > 1) {
			// For example, "bookmarks" has no second segment and so launches sync,
			// "bookmarks/false/3" also launches sync, while "bookmarks/true/3" and "alerts/sync"
			// do not.
			String lastSegment = uri.getPathSegments().get(1);
			if (!lastSegment.equals(Boolean.toString(false)) && !lastSegment.equals(Boolean.toString(true))) {
				isAutomaticSync = true;
			} else {
				isAutomaticSync = Boolean.parseBoolean(lastSegment);
			}
		}

		switch (uriMatcher.match(uri)) {
		case ALL_BOOKMARKS:
			count = DatabaseManager.getInstance(getContext()).getDatabase().update(ProviderConstants.BOOKMARK_TABLE, values, selection, whereArgs);
			break;

		case SINGLE_BOOKMARK:
			String bookmarkId = uri.getLastPathSegment();
			// Same id-first binding as the single-row deletes: the id from the last segment is
			// bound to "_id=?" ahead of the caller's own arguments.
			count = DatabaseManager.getInstance(getContext()).getDatabase().update(ProviderConstants.BOOKMARK_TABLE, values,
					ProviderConstants.BOOKMARK_ID + "=?" + (!TextUtils.isEmpty(selection) ? " AND (" + selection + ')' : ""),
					prependSelectionArg(bookmarkId, whereArgs));
			break;

		case ALL_SCHEDULE_BOOKMARKS:
			count = DatabaseManager.getInstance(getContext()).getDatabase().update(ProviderConstants.SCHEDULE_BOOKMARK_TABLE, values, selection, whereArgs);
			break;

		case ALL_ALERTS:
			count = DatabaseManager.getInstance(getContext()).getDatabase().update(ProviderConstants.ALERT_TABLE, values, selection, whereArgs);
			break;

		case SINGLE_SCHEDULE_BOOKMARKS:
			String scheduleId = uri.getLastPathSegment();
			count = DatabaseManager.getInstance(getContext()).getDatabase().update(ProviderConstants.SCHEDULE_BOOKMARK_TABLE, values,
					ProviderConstants.SCHEDULE_BOOKMARK_ID + "=?" + (!TextUtils.isEmpty(selection) ? " AND (" + selection + ')' : ""),
					prependSelectionArg(scheduleId, whereArgs));
			break;

		case SINGLE_ALERT:
			String alertId = uri.getLastPathSegment();
			count = DatabaseManager.getInstance(getContext()).getDatabase().update(ProviderConstants.ALERT_TABLE, values,
					ProviderConstants.ALERT_ID + "=?" + (!TextUtils.isEmpty(selection) ? " AND (" + selection + ')' : ""),
					prependSelectionArg(alertId, whereArgs));
			break;
		// For the single stop-place and search-bookmark codes, the URI's id is not added to the
		// WHERE clause, so the caller's selection alone decides which rows change.
		case ALL_STOPPLACES:
		case SINGLE_STOPPLACE:
			count = DatabaseManager.getInstance(getContext()).getDatabase().update(ProviderConstants.STOPAREA_TABLE, values, selection, whereArgs);
			break;
		case ALL_SEARCH_BOOKMARK:
		case SINGLE_SEARCH_BOOKMARK:
			count = DatabaseManager.getInstance(getContext()).getDatabase().update(ProviderConstants.SEARCH_BOOKMARK_TABLE, values, selection, whereArgs);
			break;
		case USER:
			// Delegates to insert, which deletes the existing user row and inserts the values.
			// insert's own last-segment check then decides whether sync runs, because this method
			// returns before its sync step.
			insert(uri, values);
			return count;
		default:
			throw new IllegalArgumentException("URI inconnue " + uri);
		}

		if (!isAutomaticSync) {
			RatpApplication.getInstance().launchSync();
		}

		return count;
	}

	/**
	 * Puts arg in front of any existing selection arguments so that it binds to the leading
	 * "_id=?" placeholder. For example, ("7", ["2","x"]) gives ["7","2","x"], and a null or empty
	 * array gives ["7"].
	 */
	private static String[] prependSelectionArg(String arg, String[] args) {
		if (args == null || args.length == 0) {
			return new String[] { arg };
		}
		String[] result = new String[args.length + 1];
		result[0] = arg;
		System.arraycopy(args, 0, result, 1, args.length);
		return result;
	}

	/**
	 * Implementing BaseColumns brings in _ID and _COUNT. Every table here names its key "_id",
	 * which matches the column name that Android's CursorAdapter requires.
	 */
	public static class ProviderConstants implements BaseColumns {
		public static final String STOPAREA_TABLE = "stoparea";
		public static final String STOPAREA_ID = "_id";
		public static final String STOPAREA_NAME = "name";
		public static final String STOPAREA_LATITUDE = "latitude";
		public static final String STOPAREA_LONGITUDE = "longitude";
		public static final String STOPAREA_NAME_NORMALIZED = "name_normalized";
		public static final String STOPAREA_X = "x";
		public static final String STOPAREA_Y = "y";

		/**
		 * Lists the stop-area columns in declaration order, ready to pass as a projection.
		 */
		public static final String[] STOPAREA_COLUMNS = new String[] { STOPAREA_ID, STOPAREA_NAME, STOPAREA_LATITUDE, STOPAREA_LONGITUDE, STOPAREA_NAME_NORMALIZED,
				STOPAREA_X, STOPAREA_Y };

		/**
		 * The table is named "stoppoint_in_direction" even though its URI path segment is
		 * "stoppoint". The stoparea_id, line_id and direction_id columns share their names with
		 * columns of other tables here.
		 */
		public static final String STOPPOINT_TABLE = "stoppoint_in_direction";
		public static final String STOPPOINT_ID = "_id";
		public static final String STOPPOINT_LATITUDE = "latitude";
		public static final String STOPPOINT_LONGITUDE = "longitude";
		public static final String STOPPOINT_STOPAREA_ID = "stoparea_id";
		public static final String STOPPOINT_LINE_ID = "line_id";
		public static final String STOPPOINT_DIRECTION_ID = "direction_id";

		public static final String[] STOPPOINT_COLUMNS = new String[] { STOPPOINT_ID, STOPPOINT_LATITUDE, STOPPOINT_LONGITUDE, STOPPOINT_STOPAREA_ID,
				STOPPOINT_LINE_ID, STOPPOINT_DIRECTION_ID, };

		public static final String SCHEDULE_BOOKMARK_TABLE = "schedule_bookmark";
		public static final String SCHEDULE_BOOKMARK_ID = "_id";
		public static final String SCHEDULE_BOOKMARK_ORDRE = "ordre";
		public static final String SCHEDULE_BOOKMARK_ADDRESS_ID = "address_id";
		public static final String SCHEDULE_BOOKMARK_STOPPLACE_ID = "stopplace_id";
		public static final String SCHEDULE_BOOKMARK_LINE_ID = "line_id";
		public static final String SCHEDULE_BOOKMARK_DIRECTION_ID = "direction_id";
		public static final String SCHEDULE_BOOKMARK_DELETED = "deleted";
		public static final String SCHEDULE_BOOKMARK_MEGALO_ID = "megalo_id";

		public static final String[] SCHEDULE_BOOKMARK_COLUMNS = new String[] { SCHEDULE_BOOKMARK_ID, SCHEDULE_BOOKMARK_ORDRE, SCHEDULE_BOOKMARK_ADDRESS_ID,
				SCHEDULE_BOOKMARK_STOPPLACE_ID, SCHEDULE_BOOKMARK_LINE_ID, SCHEDULE_BOOKMARK_DIRECTION_ID, SCHEDULE_BOOKMARK_DELETED, SCHEDULE_BOOKMARK_MEGALO_ID };

		/**
		 * The bookmark table stores a deleted flag and a megalo_id alongside its order and
		 * home/work markers. insert defaults megalo_id to 0.
		 */
		public static final String BOOKMARK_TABLE = "bookmarks";
		public static final String BOOKMARK_ID = "_id";
		public static final String BOOKMARK_TYPE = "type";
		public static final String BOOKMARK_VALUE = "value";
		public static final String BOOKMARK_NAME = "name";
		public static final String BOOKMARK_DELETED = "deleted";
		public static final String BOOKMARK_MEGALO_ID = "megalo_id";
		public static final String BOOKMARK_IS_HOME = "is_home";
		public static final String BOOKMARK_IS_WORK = "is_work";
		public static final String BOOKMARK_ORDRE = "ordre";

		public static final String[] BOOKMARK_COLUMNS = new String[] { BOOKMARK_ID, BOOKMARK_TYPE, BOOKMARK_VALUE, BOOKMARK_NAME, BOOKMARK_DELETED, BOOKMARK_MEGALO_ID,
				BOOKMARK_IS_HOME, BOOKMARK_IS_WORK, BOOKMARK_ORDRE };

		public static final String POI_TABLE = "poi";
		public static final String POI_ID = "_id";
		public static final String POI_API_ID = "api_id";
		public static final String POI_NAME = "name";
		public static final String POI_LATITUDE = "latitude";
		public static final String POI_LONGITUDE = "longitude";
		public static final String POI_TYPE = "type";
		public static final String POI_NAME_NORMALIZED = "name_normalized";

		/**
		 * ALERT_DIRTY and the deleted and megalo_id columns are part of the alert row. Only
		 * megalo_id gets a default from insert.
		 */
		public static final String ALERT_TABLE = "alerts";
		public static final String ALERT_ID = "_id";
		public static final String ALERT_ORDER = "ordre";
		public static final String ALERT_LINE = "line";
		public static final String ALERT_DAYS = "days";
		public static final String ALERT_START_HOUR = "start_hour";
		public static final String ALERT_END_HOUR = "end_hour";
		public static final String ALERT_START_HOUR_B = "start_hour_b";
		public static final String ALERT_END_HOUR_B = "end_hour_b";
		public static final String ALERT_DELETED = "deleted";
		public static final String ALERT_MEGALO_ID = "megalo_id";
		public static final String ALERT_DIRTY = "dirty";

		public static final String[] ALERT_COLUMNS = new String[] { ALERT_ID, ALERT_ORDER, ALERT_LINE, ALERT_DAYS, ALERT_START_HOUR, ALERT_END_HOUR, ALERT_DELETED,
				ALERT_MEGALO_ID, ALERT_DIRTY };

		public static final String HISTORIC_TABLE = "historics";
		public static final String HISTORIC_ID = "_id";
		public static final String HISTORIC_ORIGIN = "origin";
		public static final String HISTORIC_ORIGIN_LAT = "origin_lat";
		public static final String HISTORIC_ORIGIN_LON = "origin_lon";
		public static final String HISTORIC_DESTINATION = "destination";
		public static final String HISTORIC_DEST_LAT = "dest_lat";
		public static final String HISTORIC_DEST_LON = "dest_lon";
		public static final String HISTORIC_MEGALO_ID = "megalo_id";

		public static final String DIRECTION_TABLE = "direction";
		public static final String DIRECTION_ID = "_id";
		public static final String DIRECTION_NAME = "name";
		public static final String DIRECTION_NAME_NORMALIZED = "name_normalized";
		public static final String DIRECTION_LINE_ID = "line_id";
		/**
		 * These alias names differ from the shared "_id", "name" and "name_normalized" column
		 * names, so they can serve as SQL aliases where several of these tables appear in one
		 * result.
		 */
		public static final String DIRECTION_ID_AS = "dirId";
		public static final String DIRECTION_NAME_AS = "dirName";
		public static final String DIRECTION_NAME_NORMALIZED_AS = "dirNameNormalized";

		public static final String GROUP_OF_LINES_TABLE = "group_of_lines";
		public static final String GROUP_OF_LINES_ID = "_id";
		public static final String GROUP_OF_LINES_NAME = "name";
		public static final String GROUP_OF_LINES_NAME_NORMALIZED = "name_normalized";
		/**
		 * Aliases for the group-of-lines columns, following the same pattern as the direction
		 * aliases.
		 */
		public static final String GROUP_OF_LINES_ID_AS = "golId";
		public static final String GROUP_OF_LINES_NAME_AS = "golName";
		public static final String GROUP_OF_LINES_NAME_NORMALIZED_AS = "golNameNormalized";

		public static final String LINE_TABLE = "line";
		public static final String LINE_ID = "_id";
		public static final String LINE_NAME = "name";
		public static final String LINE_NAME_NORMALIZED = "name_normalized";
		public static final String LINE_GROUP_OF_LINES_ID = "group_of_lines_id";
		public static final String LINE_CODE = "code";
		public static final String LINE_COLOR_V = "V";
		public static final String LINE_COLOR_R = "R";
		public static final String LINE_COLOR_B = "B";

		public static final String SEARCH_BOOKMARK_TABLE = "search_bookmarks";
		public static final String SEARCH_BOOKMARK_ID = "_id";
		public static final String SEARCH_BOOKMARK_NAME = "name";
		public static final String SEARCH_BOOKMARK_SEARCH_TYPE = "search_type";
		public static final String SEARCH_BOOKMARK_TYPE = "type";
		public static final String SEARCH_BOOKMARK_VALUE = "value";
		public static final String SEARCH_BOOKMARK_LATITUDE = "lat";
		public static final String SEARCH_BOOKMARK_LONGITUDE = "long";
		public static final String SEARCH_BOOKMARK_DELETED = "deleted";
		public static final String SEARCH_BOOKMARK_MEGALO_ID = "megalo_id";

		/**
		 * The user table is written through the USER code, whose insert deletes all existing rows
		 * before adding the new one.
		 */
		public static final String USER_TABLE = "user";
		public static final String USER_ID = "_id";
		public static final String USER_FIRSTNAME = "firstname";
		public static final String USER_LASTNAME = "lastname";
		public static final String USER_CIVILITY = "civility";
		public static final String USER_EMAIL = "email";
		public static final String USER_ADDR1 = "address_1";
		public static final String USER_ADDR2 = "address_2";
		public static final String USER_ADDR3 = "address_3";
		public static final String USER_POST_CODE = "address_postal_code";
		public static final String USER_CITY = "address_city";
		public static final String USER_LANDPHONE = "landphone_number";
		public static final String USER_CELLPHONE = "cellphone_number";
		public static final String USER_BIRTHDATE = "birthdate";
		public static final String USER_NAVIGO = "navigo_number";
		public static final String USER_OPTIN_INFO = "optin_info";
		public static final String USER_OPTIN_NEWS_LETTER = "optin_news_letter";
		public static final String USER_OPTIN_ALERT = "optin_alert";
		public static final String USER_ALERT_EMAIL = "alerting_email";
		public static final String USER_CREATED = "created_at";
		public static final String USER_UPDATED = "updated_at";
		public static final String USER_MUTE_ALERTS = "mute_alerts";
		public static final String USER_CGU = "cgu";
		public static final String USER_LOGIN = "login";
		public static final String USER_SECRET = "sicrit";
		public static final String USER_ISDIRTY = "is_dirty";
		public static final String USER_USAGE_FREQUENCY = "usage_frequency";
		public static final String USER_TRANS_CARD = "transport_card";
		public static final String USER_TRANS_TYPE = "transport_type";

		/**
		 * The exit table links to a stop area through a column named "stoparea_id", the same name
		 * the stop-point table uses.
		 */
		public static final String EXIT_TABLE = "exit";
		public static final String EXIT_ID = "_id";
		public static final String EXIT_NAME = "name";
		public static final String EXIT_LONGITUDE = "longitude";
		public static final String EXIT_LATITUDE = "latitude";
		public static final String EXIT_STOPPLACE_ID = "stoparea_id";
		public static final String EXIT_HOPPER_TYPE = "hopper_type";
		public static final String EXIT_CIRCULATION = "circulation";
		public static final String EXIT_EXIT_NUMBER = "exit_number";
		public static final String EXIT_NETWORK_TYPE = "network_type";
		public static final String EXIT_STREET_SIDE = "street_side";
		public static final String EXIT_DISPLAYED_SYMBOL = "displayed_symbol";
		public static final String EXIT_TOURISTIC_INFO = "touristic_info";
		public static final String EXIT_OTHER = "other";
	}
}
