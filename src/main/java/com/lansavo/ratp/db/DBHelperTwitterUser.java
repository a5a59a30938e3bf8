/*
 * Holds the schema strings for the request cache table, a second copy of the TwitterUser schema,
 * and a static onCreate that runs both CREATE statements on a database the caller has already
 * opened. DBHelperTwitter reads CREATETABLE_CACHE from here in its own onCreate, so the cache
 * layout is defined once. The TwitterUser constants exist twice, here and in DBHelperTwitter, with
 * identical values. A TwitterUser schema change must be made in both copies so the table comes out
 * the same whichever path builds it.
 */
package com.lansavo.ratp.db;

import android.database.sqlite.SQLiteDatabase;

import com.lansavo.ratp.util.Logs;

/**
 * Every member is static, so nothing here needs an instance.
 */
public class DBHelperTwitterUser {
	
	private static final String DROP_TABLE = "DROP TABLE IF EXISTS ";

	
	// -- cache
	public static final String TABLE_CACHE = "DATADROID_CACHE";
	
	/**
	 * Primary key of the cache, giving one row per request URL. A plain insert of a second row for
	 * the same URL breaks the key, so refreshing an entry needs a replace or an update.
	 */
	public static final String REQUEST_URL = "url";
	/**
	 * Stored with TEXT affinity and no length limit, holding the result kept for that URL.
	 */
	public static final String REQUEST_RESULT = "result";
	/**
	 * BIGINT gives INTEGER affinity, which SQLite stores as up to a 64-bit integer, so values
	 * above 2147483647 fit.
	 */
	public static final String REQUEST_TIMESTAMP = "timestamp";

	/**
	 * Columns come out in the order timestamp, url, result. Because url is a non-INTEGER primary
	 * key, SQLite builds an implicit unique index on it and still keeps a separate rowid.
	 */
	public static final String CREATETABLE_CACHE = "CREATE TABLE "+ TABLE_CACHE + "(" + REQUEST_TIMESTAMP + " BIGINT, " + REQUEST_URL + " VARCHAR(255) PRIMARY KEY, " + REQUEST_RESULT + " TEXT);";

	/**
	 * Lists url, result, timestamp, which differs from the table order. With this array as the
	 * projection, url is at cursor index 0 and timestamp at 2, whereas SELECT * puts timestamp at
	 * 0.
	 */
	public static final String[] PARAMS_CACHE = {REQUEST_URL, REQUEST_RESULT, REQUEST_TIMESTAMP};
	
	
	// -- TwitterUser
	public static final String[] PARAMS_TWITTERUSER = {	"location", "defaultProfile", "statusesCount", "profileBackgroundTile", "lang", "profileLinkColor", "id", "following", "favouritesCount", "protected", "profileTextColor", "contributorsEnabled", "verified", "description",
														"name", "profileSidebarBorderColor", "profileBackgroundColor", "createdAt", "defaultProfileImage", "followersCount", "profileImageUrlHttps", "geoEnabled", "profileBackgroundImageUrl", "profileBackgroundImageUrlHttps", "followRequestSent", "url",
														"utcOffset", "timeZone", "notifications", "profileUseBackgroundImage", "friendsCount", "profileSidebarFillColor", "screenName", "idStr", "profileImageUrl", "TWITTERUSER_OAUTH_TOKEN", "TWITTERUSER_OAUTH_TOKEN_SECRET", "showAllInlineMedia", "isTranslator", "listedCount" };
		
	/**
	 * Same name as DBHelperTwitter.TABLE_TWITTERUSER, so both classes address one table when they
	 * work on the same database file.
	 */
	public static final String TABLE_TWITTERUSER = "TwitterUser"; 
	
	public static final String TWITTERUSER_LOCATION = "location"; 
	public static final String TWITTERUSER_DEFAULT_PROFILE = "defaultProfile";
	public static final String TWITTERUSER_STATUSES_COUNT = "statusesCount";
	public static final String TWITTERUSER_PROFILE_BACKGROUND_TILE = "profileBackgroundTile";
	public static final String TWITTERUSER_LANG = "lang";
	public static final String TWITTERUSER_PROFILE_LINK_COLOR = "profileLinkColor";
	public static final String TWITTERUSER_ID = "id";
	public static final String TWITTERUSER_FOLLOWING = "following";
	public static final String TWITTERUSER_FAVOURITES_COUNT = "favouritesCount";
	public static final String TWITTERUSER_PROTECTED = "protected";
	public static final String TWITTERUSER_PROFILE_TEXT_COLOR = "profileTextColor";
	public static final String TWITTERUSER_CONTRIBUTORS_ENABLED = "contributorsEnabled";
	public static final String TWITTERUSER_VERIFIED = "verified";
	public static final String TWITTERUSER_DESCRIPTION = "description";
	public static final String TWITTERUSER_NAME = "name";
	public static final String TWITTERUSER_PROFILE_SIDEBAR_BORDER_COLOR = "profileSidebarBorderColor";
	public static final String TWITTERUSER_PROFILE_BACKGROUND_COLOR = "profileBackgroundColor";
	public static final String TWITTERUSER_CREATED_AT = "createdAt";
	public static final String TWITTERUSER_DEFAULT_PROFILE_IMAGE = "defaultProfileImage";
	public static final String TWITTERUSER_FOLLOWERS_COUNT = "followersCount";
	public static final String TWITTERUSER_PROFILE_IMAGE_URL_HTTPS = "profileImageUrlHttps";
	public static final String TWITTERUSER_GEO_ENABLED = "geoEnabled";
	public static final String TWITTERUSER_PROFILE_BACKGROUND_IMAGE_URL = "profileBackgroundImageUrl";
	public static final String TWITTERUSER_PROFILE_BACKGROUND_IMAGE_URL_HTTPS = "profileBackgroundImageUrlHttps";
	public static final String TWITTERUSER_FOLLOW_REQUEST_SENT = "followRequestSent";
	public static final String TWITTERUSER_URL = "url";
	public static final String TWITTERUSER_UTC_OFFSET = "utcOffset";
	public static final String TWITTERUSER_TIME_ZONE = "timeZone";
	public static final String TWITTERUSER_NOTIFICATIONS = "notifications";
	public static final String TWITTERUSER_PROFILE_USE_BACKGROUND_IMAGE = "profileUseBackgroundImage";
	public static final String TWITTERUSER_FRIENDS_COUNT = "friendsCount";
	public static final String TWITTERUSER_PROFILE_SIDEBAR_FILL_COLOR = "profileSidebarFillColor";
	public static final String TWITTERUSER_SCREEN_NAME = "screenName";
	public static final String TWITTERUSER_ID_STR = "idStr";
	public static final String TWITTERUSER_PROFILE_IMAGE_URL = "profileImageUrl";
	public static final String TWITTERUSER_SHOW_ALL_INLINE_MEDIA = "showAllInlineMedia";
	public static final String TWITTERUSER_IS_TRANSLATOR = "isTranslator";
	public static final String TWITTERUSER_OAUTH_TOKEN = "TWITTERUSER_OAUTH_TOKEN";
	public static final String TWITTERUSER_OAUTH_TOKEN_SECRET = "TWITTERUSER_OAUTH_TOKEN_SECRET";
	public static final String TWITTERUSER_LISTED_COUNT = "listedCount";

	/**
	 * Character for character the same statement as DBHelperTwitter.CREATETABLE_TWITTERUSER. If
	 * only one copy gains a column, the table's shape depends on which class's onCreate built it.
	 */
	public static final String CREATETABLE_TWITTERUSER = "CREATE TABLE "+TABLE_TWITTERUSER+"("+TWITTERUSER_LOCATION+" VARCHAR(255), "+TWITTERUSER_DEFAULT_PROFILE+" INTEGER, "+TWITTERUSER_STATUSES_COUNT+" INTEGER, "+TWITTERUSER_PROFILE_BACKGROUND_TILE+" INTEGER, "+TWITTERUSER_LANG+" VARCHAR(255), "+TWITTERUSER_PROFILE_LINK_COLOR+" VARCHAR(255), "+TWITTERUSER_ID+" BIGINT, "+TWITTERUSER_FOLLOWING+" VARCHAR(255), "+TWITTERUSER_FAVOURITES_COUNT+" INTEGER, "+TWITTERUSER_PROTECTED+" INTEGER, "+TWITTERUSER_PROFILE_TEXT_COLOR+" INTEGER, "+TWITTERUSER_CONTRIBUTORS_ENABLED+" INTEGER, "+TWITTERUSER_VERIFIED+" INTEGER, "+TWITTERUSER_DESCRIPTION+" VARCHAR(255)" 
																	+", "+TWITTERUSER_NAME+" VARCHAR(255), "+TWITTERUSER_PROFILE_SIDEBAR_BORDER_COLOR+" VARCHAR(255), "+TWITTERUSER_PROFILE_BACKGROUND_COLOR+" VARCHAR(255), "+TWITTERUSER_CREATED_AT+" VARCHAR(255), " +TWITTERUSER_DEFAULT_PROFILE_IMAGE+" INTEGER, "+TWITTERUSER_FOLLOWERS_COUNT+" INTEGER, "+TWITTERUSER_PROFILE_IMAGE_URL_HTTPS+" VARCHAR(255), "+TWITTERUSER_GEO_ENABLED+" INTEGER, "+TWITTERUSER_PROFILE_BACKGROUND_IMAGE_URL+" VARCHAR(255), "+TWITTERUSER_PROFILE_BACKGROUND_IMAGE_URL_HTTPS+" VARCHAR(255), "+TWITTERUSER_FOLLOW_REQUEST_SENT+" VARCHAR(255), "+TWITTERUSER_URL+" VARCHAR(255)" 
																	+", "+TWITTERUSER_UTC_OFFSET+" VARCHAR(255), "+TWITTERUSER_TIME_ZONE+" VARCHAR(255), "+TWITTERUSER_NOTIFICATIONS+" VARCHAR(255), "+TWITTERUSER_PROFILE_USE_BACKGROUND_IMAGE+" INTEGER, " +TWITTERUSER_FRIENDS_COUNT+" INTEGER, "+TWITTERUSER_PROFILE_SIDEBAR_FILL_COLOR+" VARCHAR(255), "+TWITTERUSER_SCREEN_NAME+" VARCHAR(255), "+TWITTERUSER_ID_STR+" VARCHAR(255), "+TWITTERUSER_PROFILE_IMAGE_URL+" VARCHAR(255), "+TWITTERUSER_SHOW_ALL_INLINE_MEDIA+" INTEGER, "+TWITTERUSER_IS_TRANSLATOR+" INTEGER, "+TWITTERUSER_OAUTH_TOKEN+" VARCHAR(255), "+TWITTERUSER_OAUTH_TOKEN_SECRET+" VARCHAR(255), "+TWITTERUSER_LISTED_COUNT+" INTEGER);";

	// -- Methods
	public static void onCreate(SQLiteDatabase sqLiteDatabase) {
	    // A static helper, not a SQLiteOpenHelper override: the caller passes an open, writable
	    // database and keeps ownership of it. TwitterUser is created before the cache table. Plain
	    // CREATE TABLE has no IF NOT EXISTS, so on a database that already has TwitterUser the
	    // first statement fails, the error is logged, and the cache table is not created either.
	    try {
	    	sqLiteDatabase.execSQL(CREATETABLE_TWITTERUSER);
	    	sqLiteDatabase.execSQL(CREATETABLE_CACHE); 
	    } catch (Exception e) {
	    	// The failure is only logged and the method returns normally, so the caller gets no
	    	// signal that a table is missing.
	    	Logs.e(new Object(){}, "erreur lors de la creation des tables TWITTERUSER et CACHE", e);
	    }
	}
}
