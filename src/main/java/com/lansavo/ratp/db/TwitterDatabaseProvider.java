package com.lansavo.ratp.db;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.content.UriMatcher;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteQueryBuilder;
import android.net.Uri;

import com.lansavo.ratp.util.Logs;

public class TwitterDatabaseProvider  extends ContentProvider {
	/**
	 * Appended to the package name, so each application package gets its own authority.
	 */
	private static final String AUTHORITY = ".db.TwitterDatabaseProvider";
	public static String getAuthority(Context context) {
		return context.getPackageName()+AUTHORITY;
	}
	public static final String CONTENT = "content://";
	public static final String SLASH = "/";

	private DBHelperTwitter dbHelper;
	/**
	 * Static and built only by the first onCreate; later provider instances reuse it.
	 */
	private static UriMatcher sUriMatcher;

	public enum TABLES {
		TWITTER_USER("TwitterUser"),
		DATADROID_CACHE("DATADROID_CACHE");

		public String table;

		TABLES(String t) {
			this.table = t;
		}
	}

	@Override
	public int delete(Uri uri, String where, String[] whereArgs) {
		int affectedRows = 0;
		try {
			SQLiteDatabase db = dbHelper.getWritableDatabase();
			// An unknown URI matches -1, indexing the array with it throws, and the catch returns
			// 0.
			affectedRows = db.delete(TABLES.values()[sUriMatcher.match(uri)].table, where, whereArgs);
			getContext().getContentResolver().notifyChange(uri, null);
		} catch (Exception e) {
			Logs.e(new Object(){}, "Erreur inconnue", e);
			return 0;
		}
		return affectedRows;
	}

	@Override
	public String getType(Uri uri) {
		int match = sUriMatcher.match(uri);
		if (match < 0) {
			return null;
		}
		return "vnd.android.cursor.dir/vnd." + getAuthority(getContext()) + "." + TABLES.values()[match].table;
	}

	@Override
	public Uri insert(Uri uri, ContentValues initialValues) {

		try {
			ContentValues values;
			if (initialValues != null) {
				values = new ContentValues(initialValues);
			} else {
				values = new ContentValues();
			}
			SQLiteDatabase db = dbHelper.getWritableDatabase();
			String table = TABLES.values()[sUriMatcher.match(uri)].table;

			// replace removes any row that conflicts on a unique key before inserting, so insert
			// also overwrites existing rows.
			long rowId = db.replace(table, null, values);

			// Only a positive row id yields a location URI; a failed replace returns -1, and the
			// method then returns null.
			if (rowId > 0) {
				Uri locationUri = ContentUris.withAppendedId(Uri.parse(CONTENT+getAuthority(getContext())+SLASH+table), rowId);
				getContext().getContentResolver().notifyChange(locationUri, null);
				return locationUri;
			}
		} catch (Exception e) {
			Logs.e(new Object(){}, "Erreur inconnue", e);
		}
		return null;
	}

	@Override
	public boolean onCreate() {
		dbHelper = new DBHelperTwitter(getContext());

		if(sUriMatcher == null) {
			sUriMatcher = new UriMatcher(UriMatcher.NO_MATCH);

			for(int i=0;i<TABLES.values().length;i++) {
				TABLES table =  TABLES.values()[i];
				sUriMatcher.addURI(getAuthority(getContext()), table.table, i);
			}
		}
		return true;
	}

	@Override
	public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
		try {
			SQLiteQueryBuilder qb = new SQLiteQueryBuilder();

			qb.setTables(TABLES.values()[sUriMatcher.match(uri)].table);

			SQLiteDatabase db = dbHelper.getReadableDatabase();
			Cursor c = qb.query(db, projection, selection, selectionArgs, null, null, sortOrder);

			// Ties the cursor to the URI, so the notifyChange calls in the write methods let
			// observers reload it.
			c.setNotificationUri(getContext().getContentResolver(), uri);

			return c;
		} catch (Exception e) {
			Logs.e(new Object(){}, "Erreur inconnue", e);
			return null;
		}
	}

	@Override
	public int update(Uri uri, ContentValues values, String where, String[] whereArgs) {
		try {
			SQLiteDatabase db = dbHelper.getWritableDatabase();
			int affectedRows = db.update(TABLES.values()[sUriMatcher.match(uri)].table, values, where, whereArgs);
			getContext().getContentResolver().notifyChange(uri, null);
			return affectedRows;
		} catch (Exception e) {
			Logs.e(new Object(){}, "Erreur inconnue", e);
			return 0;

		}
	}

}
