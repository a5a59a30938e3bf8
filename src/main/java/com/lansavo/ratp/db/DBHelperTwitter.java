/*
 * Gives the app one SQLite file holding a 40-column TwitterUser table and a request cache table
 * whose DDL comes from DBHelperTwitterUser. SQLiteOpenHelper decides which callback runs: onCreate
 * when the file has no schema yet, onUpgrade when the stored version is lower than
 * DATABASEVERSION, and onUpgrade ends by calling onCreate. Callers that build queries use the
 * column constants and PARAMS_TWITTERUSER, so a column name, its constant, the array and
 * CREATETABLE_TWITTERUSER must stay in step.
 */
package com.lansavo.ratp.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.lansavo.ratp.util.Logs;

/**
 * Opens "andtwitter.db", with the TwitterUser table and the request cache table. The schema is
 * created on first open and rebuilt from scratch on every version change.
 */
public class DBHelperTwitter extends SQLiteOpenHelper {
	
	/**
	 * SQLiteOpenHelper stores this number in the database file. Raising it, for example from 1 to
	 * 2, makes the next open run onUpgrade with oldVersion 1 and newVersion 2.
	 */
	private static final int DATABASEVERSION = 1;
	
	/**
	 * File name passed to SQLiteOpenHelper, which creates the file in the app's databases
	 * directory on first open.
	 */
	private static final String DATABASENAME = "andtwitter.db";
	
	public DBHelperTwitter(Context context) {
		// The null argument selects the default cursor factory. Nothing is opened here: the
		// database opens on the first getReadableDatabase or getWritableDatabase call.
		super(context, DATABASENAME, null, DATABASEVERSION);
	}

	/**
	 * Written as literals rather than from the constants below, so renaming a constant does not
	 * change this array. It has the same 40 names as the table, but it lists the two OAuth columns
	 * before showAllInlineMedia, isTranslator and listedCount, unlike the CREATE order. When it is
	 * used as a projection, cursor indices follow this array.
	 */
	public static final String[] PARAMS_TWITTERUSER = {	"location", "defaultProfile", "statusesCount", "profileBackgroundTile", "lang", "profileLinkColor", "id", "following", "favouritesCount", "protected", "profileTextColor", "contributorsEnabled", "verified", "description",
														"name", "profileSidebarBorderColor", "profileBackgroundColor", "createdAt", "defaultProfileImage", "followersCount", "profileImageUrlHttps", "geoEnabled", "profileBackgroundImageUrl", "profileBackgroundImageUrlHttps", "followRequestSent", "url",
														"utcOffset", "timeZone", "notifications", "profileUseBackgroundImage", "friendsCount", "profileSidebarFillColor", "screenName", "idStr", "profileImageUrl", "TWITTERUSER_OAUTH_TOKEN", "TWITTERUSER_OAUTH_TOKEN_SECRET", "showAllInlineMedia", "isTranslator", "listedCount" };
		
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
	 * SQLite gives VARCHAR(255) TEXT affinity and does not enforce the length. BIGINT and INTEGER
	 * both get INTEGER affinity, so id holds a 64-bit value and flag columns such as verified hold
	 * integers. No key or unique constraint is declared, so nothing stops the same user from being
	 * inserted twice.
	 */
	public static final String CREATETABLE_TWITTERUSER = "CREATE TABLE "+TABLE_TWITTERUSER+"("+TWITTERUSER_LOCATION+" VARCHAR(255), "+TWITTERUSER_DEFAULT_PROFILE+" INTEGER, "+TWITTERUSER_STATUSES_COUNT+" INTEGER, "+TWITTERUSER_PROFILE_BACKGROUND_TILE+" INTEGER, "+TWITTERUSER_LANG+" VARCHAR(255), "+TWITTERUSER_PROFILE_LINK_COLOR+" VARCHAR(255), "+TWITTERUSER_ID+" BIGINT, "+TWITTERUSER_FOLLOWING+" VARCHAR(255), "+TWITTERUSER_FAVOURITES_COUNT+" INTEGER, "+TWITTERUSER_PROTECTED+" INTEGER, "+TWITTERUSER_PROFILE_TEXT_COLOR+" INTEGER, "+TWITTERUSER_CONTRIBUTORS_ENABLED+" INTEGER, "+TWITTERUSER_VERIFIED+" INTEGER, "+TWITTERUSER_DESCRIPTION+" VARCHAR(255)" 
																	+", "+TWITTERUSER_NAME+" VARCHAR(255), "+TWITTERUSER_PROFILE_SIDEBAR_BORDER_COLOR+" VARCHAR(255), "+TWITTERUSER_PROFILE_BACKGROUND_COLOR+" VARCHAR(255), "+TWITTERUSER_CREATED_AT+" VARCHAR(255), " +TWITTERUSER_DEFAULT_PROFILE_IMAGE+" INTEGER, "+TWITTERUSER_FOLLOWERS_COUNT+" INTEGER, "+TWITTERUSER_PROFILE_IMAGE_URL_HTTPS+" VARCHAR(255), "+TWITTERUSER_GEO_ENABLED+" INTEGER, "+TWITTERUSER_PROFILE_BACKGROUND_IMAGE_URL+" VARCHAR(255), "+TWITTERUSER_PROFILE_BACKGROUND_IMAGE_URL_HTTPS+" VARCHAR(255), "+TWITTERUSER_FOLLOW_REQUEST_SENT+" VARCHAR(255), "+TWITTERUSER_URL+" VARCHAR(255)" 
																	+", "+TWITTERUSER_UTC_OFFSET+" VARCHAR(255), "+TWITTERUSER_TIME_ZONE+" VARCHAR(255), "+TWITTERUSER_NOTIFICATIONS+" VARCHAR(255), "+TWITTERUSER_PROFILE_USE_BACKGROUND_IMAGE+" INTEGER, " +TWITTERUSER_FRIENDS_COUNT+" INTEGER, "+TWITTERUSER_PROFILE_SIDEBAR_FILL_COLOR+" VARCHAR(255), "+TWITTERUSER_SCREEN_NAME+" VARCHAR(255), "+TWITTERUSER_ID_STR+" VARCHAR(255), "+TWITTERUSER_PROFILE_IMAGE_URL+" VARCHAR(255), "+TWITTERUSER_SHOW_ALL_INLINE_MEDIA+" INTEGER, "+TWITTERUSER_IS_TRANSLATOR+" INTEGER, "+TWITTERUSER_OAUTH_TOKEN+" VARCHAR(255), "+TWITTERUSER_OAUTH_TOKEN_SECRET+" VARCHAR(255), "+TWITTERUSER_LISTED_COUNT+" INTEGER);";

	
	/**
	 * A table name is appended to this prefix. IF EXISTS turns the drop into a no-op, rather than
	 * an error, when the table is absent.
	 */
	private static final String DROP_TABLE = "DROP TABLE IF EXISTS ";

	
	@Override
	public void onCreate(SQLiteDatabase db) {
		try{
			// TwitterUser is created first. Both statements share one try, so if this one fails
			// the cache table is skipped as well.
			db.execSQL(CREATETABLE_TWITTERUSER); 
			db.execSQL(DBHelperTwitterUser.CREATETABLE_CACHE);
		}catch(Exception e){
			// The error is logged and not rethrown, so SQLiteOpenHelper still treats onCreate as
			// finished and records the version. A table that failed here is not attempted again
			// until the version changes.
			Logs.e(new Object(){}, "erreur lors de la creation de la table TWITTERUSER", e);
		}
	}
	
	
	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		// upgrade du schema => on supprime puis recree la table TwitterUser
		try {
			// Only TwitterUser is dropped, so every version change loses its stored rows, OAuth
			// token columns included.
			db.execSQL(DROP_TABLE + TABLE_TWITTERUSER);
		} catch (Exception e) {
			Logs.e(new Object(){}, "Erreur: la requête SQL est invalide", e);
		}
		
		// Rebuilds TwitterUser from the current CREATETABLE_TWITTERUSER, which is how new columns
		// reach existing installs. It runs even when the drop failed and was only logged.
		this.onCreate(db);
	}
}
