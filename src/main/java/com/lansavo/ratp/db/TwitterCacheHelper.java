package com.lansavo.ratp.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.net.Uri;
import android.text.TextUtils;

import com.lansavo.ratp.bo.TwitterUser;
import com.lansavo.ratp.helper.PrefsHelper;

import java.util.ArrayList;
import java.util.Calendar;

public class TwitterCacheHelper {
    public static Uri getUri(Context context, String str) {
        return Uri.parse("content://" + TwitterDatabaseProvider.getAuthority(context) + "/" + str);
    }

    public static ArrayList<TwitterUser> getTwitterUsers(Context context) {
        return getTwitterUsers(context, getUri(context, "TwitterUser"));
    }

    /**
     * Returns null rather than an empty list when the cursor is null or has no rows, so callers
     * must check for null. Columns are looked up by name, so the projection
     * DBHelperTwitterUser.PARAMS_TWITTERUSER must include every column read below.
     */
    public static ArrayList<TwitterUser> getTwitterUsers(Context context, Uri str) {
        Cursor resultCursor = context.getContentResolver().query(str, DBHelperTwitterUser.PARAMS_TWITTERUSER, null, null, null);
        ArrayList<TwitterUser> listTwitterUser = new ArrayList<TwitterUser>();
        TwitterUser twitterUser;
        // The count check sends both a null cursor and an empty one to the else branch, which
        // closes the cursor if it exists.
        if ((resultCursor != null) && (resultCursor.getCount() != 0)) {
            while(resultCursor.moveToNext()) {
                // Arguments are matched to the TwitterUser constructor by position, so this order
                // must follow the constructor's parameter list. Flag columns are read with getInt,
                // and only the value 1 counts as true.
                twitterUser = new TwitterUser(
                        resultCursor.getString(resultCursor.getColumnIndex("location")),
                        resultCursor.getInt(resultCursor.getColumnIndex("defaultProfile")) == 1,
                        resultCursor.getInt(resultCursor.getColumnIndex("statusesCount")),
                        resultCursor.getInt(resultCursor.getColumnIndex("profileBackgroundTile")) == 1,
                        resultCursor.getString(resultCursor.getColumnIndex("lang")),
                        resultCursor.getString(resultCursor.getColumnIndex("profileLinkColor")),
                        resultCursor.getLong(resultCursor.getColumnIndex("id")),
                        resultCursor.getString(resultCursor.getColumnIndex("following")),
                        resultCursor.getInt(resultCursor.getColumnIndex("favouritesCount")),
                        resultCursor.getInt(resultCursor.getColumnIndex("protected"))==1,
                        resultCursor.getInt(resultCursor.getColumnIndex("profileTextColor")),
                        resultCursor.getInt(resultCursor.getColumnIndex("contributorsEnabled"))==1,
                        resultCursor.getInt(resultCursor.getColumnIndex("verified"))==1,
                        resultCursor.getString(resultCursor.getColumnIndex("description")),
                        resultCursor.getString(resultCursor.getColumnIndex("name")),
                        resultCursor.getString(resultCursor.getColumnIndex("profileSidebarBorderColor")),
                        resultCursor.getString(resultCursor.getColumnIndex("profileBackgroundColor")),
                        resultCursor.getString(resultCursor.getColumnIndex("createdAt")),
                        resultCursor.getInt(resultCursor.getColumnIndex("defaultProfileImage")) == 1,
                        resultCursor.getInt(resultCursor.getColumnIndex("followersCount")),
                        resultCursor.getString(resultCursor.getColumnIndex("profileImageUrlHttps")),
                        resultCursor.getInt(resultCursor.getColumnIndex("geoEnabled")) == 1,
                        resultCursor.getString(resultCursor.getColumnIndex("profileBackgroundImageUrl")),
                        resultCursor.getString(resultCursor.getColumnIndex("profileBackgroundImageUrlHttps")),
                        resultCursor.getString(resultCursor.getColumnIndex("followRequestSent")),
                        resultCursor.getString(resultCursor.getColumnIndex("url")),
                        resultCursor.getString(resultCursor.getColumnIndex("utcOffset")),
                        resultCursor.getString(resultCursor.getColumnIndex("timeZone")),
                        resultCursor.getString(resultCursor.getColumnIndex("notifications")),
                        resultCursor.getInt(resultCursor.getColumnIndex("profileUseBackgroundImage")) == 1,
                        resultCursor.getInt(resultCursor.getColumnIndex("friendsCount")),
                        resultCursor.getString(resultCursor.getColumnIndex("profileSidebarFillColor")),
                        resultCursor.getString(resultCursor.getColumnIndex("screenName")),
                        resultCursor.getString(resultCursor.getColumnIndex("idStr")),
                        resultCursor.getString(resultCursor.getColumnIndex("profileImageUrl")),
                        resultCursor.getInt(resultCursor.getColumnIndex("showAllInlineMedia")) == 1,
                        resultCursor.getInt(resultCursor.getColumnIndex("isTranslator")) == 1,
                        resultCursor.getInt(resultCursor.getColumnIndex("listedCount")),
                        resultCursor.getString(resultCursor.getColumnIndex("TWITTERUSER_OAUTH_TOKEN")),
                        resultCursor.getString(resultCursor.getColumnIndex("TWITTERUSER_OAUTH_TOKEN_SECRET"))
                        );
                listTwitterUser.add(twitterUser);
            }
            resultCursor.close();
        } else {
            if (resultCursor != null) resultCursor.close();
            return null;
        }

        return listTwitterUser;
    }

    public static void saveTwitterUser(Context context, TwitterUser twitterUser) {
        // The current session's token and secret come from preferences, so the saved row carries
        // the credentials in use when it is saved.
        saveTwitterUser(context, twitterUser, PrefsHelper.getOauthToken(context), PrefsHelper.getOauthTokenSecret(context));
    }

    public static void saveTwitterUser(Context context, TwitterUser twitterUser, String oAuthToken, String oAuthSecret) {
        saveTwitterUser(context, getUri(context, "TwitterUser"), twitterUser, oAuthToken, oAuthSecret);
    }

    /**
     * The keys here are the same column names that getTwitterUsers reads back, so renaming one
     * requires changing both methods.
     */
    public static void saveTwitterUser(Context context, Uri uri, TwitterUser twitterUser, String oAuthToken, String oAuthSecret) {
        ContentValues val = new ContentValues();

        val.put("location", twitterUser.location);
        val.put("defaultProfile", twitterUser.default_profile);
        val.put("statusesCount", twitterUser.statuses_count);
        val.put("profileBackgroundTile", twitterUser.profile_background_tile);
        val.put("lang", twitterUser.lang);
        val.put("profileLinkColor", twitterUser.profile_link_color);
        val.put("id", twitterUser.id);
        val.put("following", twitterUser.following);
        val.put("favouritesCount", twitterUser.favourites_count);
        val.put("protected", twitterUser.isprotected);
        val.put("profileTextColor", twitterUser.profile_text_color);
        val.put("contributorsEnabled", twitterUser.contributors_enabled);
        val.put("verified", twitterUser.verified);
        val.put("description", twitterUser.description);
        val.put("name", twitterUser.name);
        val.put("profileSidebarBorderColor", twitterUser.profile_sidebar_border_color);
        val.put("profileBackgroundColor", twitterUser.profile_background_color);
        val.put("createdAt", twitterUser.created_at);
        val.put("defaultProfileImage", twitterUser.default_profile_image);
        val.put("followersCount", twitterUser.followers_count);
        val.put("profileImageUrlHttps", twitterUser.profile_image_url_https);
        val.put("geoEnabled", twitterUser.geo_enabled);
        val.put("profileBackgroundImageUrl", twitterUser.profile_background_image_url);
        val.put("profileBackgroundImageUrlHttps", twitterUser.profile_background_image_url_https);
        val.put("followRequestSent", twitterUser.follow_request_sent);
        val.put("url", twitterUser.url);
        val.put("utcOffset", twitterUser.utc_offset);
        val.put("timeZone", twitterUser.time_zone);
        val.put("notifications", twitterUser.notifications);
        val.put("profileUseBackgroundImage", twitterUser.profile_use_background_image);
        val.put("friendsCount", twitterUser.friends_count);
        val.put("profileSidebarFillColor", twitterUser.profile_sidebar_fill_color);
        val.put("friendsCount", twitterUser.friends_count);
        val.put("profileSidebarFillColor", twitterUser.profile_sidebar_fill_color);
        val.put("screenName", twitterUser.screen_name);
        val.put("idStr", twitterUser.id_str);
        val.put("profileImageUrl", twitterUser.profile_image_url);
        val.put("showAllInlineMedia", twitterUser.show_all_inline_media);
        val.put("isTranslator", twitterUser.is_translator);
        val.put("listedCount", twitterUser.listed_count);
        // The token and secret are stored in the same row as the profile, so getTwitterUsers
        // returns them together with the user.
        val.put("TWITTERUSER_OAUTH_TOKEN", oAuthToken);
        val.put("TWITTERUSER_OAUTH_TOKEN_SECRET", oAuthSecret);

        // The id is placed in quotes; for example, id 42 gives "id = '42'". The same string drives
        // both the existence query and the update, so the row updated is the one that was found.
        String selection = "id = '" + twitterUser.id + "'";
        Cursor resultCursor = context.getContentResolver().query(uri, DBHelperTwitterUser.PARAMS_TWITTERUSER, selection, null, null);
        // Upsert step: one or more matching rows leads to an update of all of them, while no rows
        // or a null cursor leads to an insert.
        if((resultCursor != null) && (resultCursor.getCount() != 0)) {
            context.getContentResolver().update(uri, val, selection, null);
        } else {
            context.getContentResolver().insert(uri, val);
        }
        if (resultCursor != null) resultCursor.close();
    }

    public static int deleteTwitterUser(Context context, TwitterUser twitterUser) {
        return deleteTwitterUser(context, getUri(context, "TwitterUser"), twitterUser);
    }

    /**
     * Returns the row count reported by the provider's delete, which is 0 when no row has that id.
     */
    public static int deleteTwitterUser(Context context, Uri uri, TwitterUser twitterUser) {
        String selection = "id = '" + twitterUser.id + "'";
        return context.getContentResolver().delete(uri, selection, null);
    }

    public static int deleteTwitterUsers(Context context) {
        return deleteTwitterUsers(context, getUri(context, "TwitterUser"));
    }

    /**
     * A null selection asks the provider to remove every row behind this URI.
     */
    public static int deleteTwitterUsers(Context context, Uri uri) {
        return context.getContentResolver().delete(uri, null, null);
    }

    /**
     * Save in cache
     * @param resultRequest the parsed result object.
     * @param requestKey The stringKey. It can be the URL.
     */
    public static void saveInCache(Context context, String requestKey, String resultRequest) {
        // TextUtils.isEmpty also covers null, so a missing key returns without touching the cache.
        if(TextUtils.isEmpty(requestKey)) {
            return;
        }

        ContentValues contentValues = new ContentValues();
        contentValues.put("result", resultRequest);
        contentValues.put("url", requestKey);
        // The timestamp is taken in milliseconds at write time and is refreshed on every update,
        // not only on the first insert.
        contentValues.put("timestamp", Calendar.getInstance().getTimeInMillis());

        // sqlEscapeString wraps the key in single quotes and doubles any inner quote, so a key
        // such as a'b becomes 'a''b' and matches as one literal.
        String selectionStatement = "url = " + DatabaseUtils.sqlEscapeString(requestKey);
        Cursor resultCursor = context.getContentResolver().query(getUri(context, "DATADROID_CACHE"), DBHelperTwitterUser.PARAMS_CACHE, selectionStatement, null, null);
        // Uses the same upsert rule as saveTwitterUser: an existing row for this key is
        // overwritten, and otherwise a new row is inserted.
        if((resultCursor != null) && (resultCursor.getCount() != 0)) {
            context.getContentResolver().update(getUri(context, "DATADROID_CACHE"), contentValues, selectionStatement, null);            
        } else {
            context.getContentResolver().insert(getUri(context, "DATADROID_CACHE"), contentValues);
        }

        if (resultCursor != null) resultCursor.close();
    }
}
