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

/**
 * Provider access for stored twitter users, each with an OAuth token pair, and for the request
 * cache table.
 */
public class TwitterCacheHelper {
    public static Uri getUri(Context context, String str) {
        return Uri.parse("content://" + TwitterDatabaseProvider.getAuthority(context) + "/" + str);
    }

    public static ArrayList<TwitterUser> getTwitterUsers(Context context) {
        return getTwitterUsers(context, getUri(context, "TwitterUser"));
    }

    /**
     * Returns null rather than an empty list when the cursor is null or has no rows, so callers
     * must check for null.
     */
    public static ArrayList<TwitterUser> getTwitterUsers(Context context, Uri str) {
        Cursor resultCursor = context.getContentResolver().query(str, DBHelperTwitterUser.PARAMS_TWITTERUSER, null, null, null);
        ArrayList<TwitterUser> listTwitterUser = new ArrayList<TwitterUser>();
        TwitterUser twitterUser;
        if ((resultCursor != null) && (resultCursor.getCount() != 0)) {
            while(resultCursor.moveToNext()) {
                // Argument order must match the TwitterUser constructor. Columns are looked up by
                // name, so PARAMS_TWITTERUSER must list every one, or getColumnIndex returns -1.
                // Flags are stored as integers, and only 1 reads as true.
                twitterUser = new TwitterUser(
                        resultCursor.getString(resultCursor.getColumnIndex("location")),
                        resultCursor.getInt(resultCursor.getColumnIndex("default_profile")) == 1,
                        resultCursor.getInt(resultCursor.getColumnIndex("statuses_count")),
                        resultCursor.getInt(resultCursor.getColumnIndex("profile_background_tile")) == 1,
                        resultCursor.getString(resultCursor.getColumnIndex("lang")),
                        resultCursor.getString(resultCursor.getColumnIndex("profile_link_color")),
                        resultCursor.getLong(resultCursor.getColumnIndex("id")),
                        resultCursor.getString(resultCursor.getColumnIndex("following")),
                        resultCursor.getInt(resultCursor.getColumnIndex("favourites_count")),
                        resultCursor.getInt(resultCursor.getColumnIndex("protected"))==1,
                        resultCursor.getInt(resultCursor.getColumnIndex("profile_text_color")),
                        resultCursor.getInt(resultCursor.getColumnIndex("contributors_enabled"))==1,
                        resultCursor.getInt(resultCursor.getColumnIndex("verified"))==1,
                        resultCursor.getString(resultCursor.getColumnIndex("description")),
                        resultCursor.getString(resultCursor.getColumnIndex("name")),
                        resultCursor.getString(resultCursor.getColumnIndex("profile_sidebar_border_color")),
                        resultCursor.getString(resultCursor.getColumnIndex("profile_background_color")),
                        resultCursor.getString(resultCursor.getColumnIndex("created_at")),
                        resultCursor.getInt(resultCursor.getColumnIndex("default_profile_image")) == 1,
                        resultCursor.getInt(resultCursor.getColumnIndex("followers_count")),
                        resultCursor.getString(resultCursor.getColumnIndex("profile_image_url_https")),
                        resultCursor.getInt(resultCursor.getColumnIndex("geo_enabled")) == 1,
                        resultCursor.getString(resultCursor.getColumnIndex("profile_background_image_url")),
                        resultCursor.getString(resultCursor.getColumnIndex("profile_background_image_url_https")),
                        resultCursor.getString(resultCursor.getColumnIndex("follow_request_sent")),
                        resultCursor.getString(resultCursor.getColumnIndex("url")),
                        resultCursor.getString(resultCursor.getColumnIndex("utc_offset")),
                        resultCursor.getString(resultCursor.getColumnIndex("time_zone")),
                        resultCursor.getString(resultCursor.getColumnIndex("notifications")),
                        resultCursor.getInt(resultCursor.getColumnIndex("profile_use_background_image")) == 1,
                        resultCursor.getInt(resultCursor.getColumnIndex("friends_count")),
                        resultCursor.getString(resultCursor.getColumnIndex("profile_sidebar_fill_color")),
                        resultCursor.getString(resultCursor.getColumnIndex("screen_name")),
                        resultCursor.getString(resultCursor.getColumnIndex("id_str")),
                        resultCursor.getString(resultCursor.getColumnIndex("profile_image_url")),
                        resultCursor.getInt(resultCursor.getColumnIndex("show_all_inline_media")) == 1,
                        resultCursor.getInt(resultCursor.getColumnIndex("is_translator")) == 1,
                        resultCursor.getInt(resultCursor.getColumnIndex("listed_count")),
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
        // Pairs the user with the OAuth token and secret currently held in preferences.
        saveTwitterUser(context, twitterUser, PrefsHelper.getOauthToken(context), PrefsHelper.getOauthTokenSecret(context));
    }

    public static void saveTwitterUser(Context context, TwitterUser twitterUser, String oAuthToken, String oAuthSecret) {
        saveTwitterUser(context, getUri(context, "TwitterUser"), twitterUser, oAuthToken, oAuthSecret);
    }

    /**
     * Insert-or-update keyed on id. Boolean fields are written through ContentValues and read back
     * in getTwitterUsers as 1 = true. The token pair is stored in the same row as the profile.
     */
    public static void saveTwitterUser(Context context, Uri uri, TwitterUser twitterUser, String oAuthToken, String oAuthSecret) {
        ContentValues val = new ContentValues();

        val.put("location", twitterUser.location);
        val.put("default_profile", twitterUser.default_profile);
        val.put("statuses_count", twitterUser.statuses_count);
        val.put("profile_background_tile", twitterUser.profile_background_tile);
        val.put("lang", twitterUser.lang);
        val.put("profile_link_color", twitterUser.profile_link_color);
        val.put("id", twitterUser.id);
        val.put("following", twitterUser.following);
        val.put("favourites_count", twitterUser.favourites_count);
        val.put("protected", twitterUser.isprotected);
        val.put("profile_text_color", twitterUser.profile_text_color);
        val.put("contributors_enabled", twitterUser.contributors_enabled);
        val.put("verified", twitterUser.verified);
        val.put("description", twitterUser.description);
        val.put("name", twitterUser.name);
        val.put("profile_sidebar_border_color", twitterUser.profile_sidebar_border_color);
        val.put("profile_background_color", twitterUser.profile_background_color);
        val.put("created_at", twitterUser.created_at);
        val.put("default_profile_image", twitterUser.default_profile_image);
        val.put("followers_count", twitterUser.followers_count);
        val.put("profile_image_url_https", twitterUser.profile_image_url_https);
        val.put("geo_enabled", twitterUser.geo_enabled);
        val.put("profile_background_image_url", twitterUser.profile_background_image_url);
        val.put("profile_background_image_url_https", twitterUser.profile_background_image_url_https);
        val.put("follow_request_sent", twitterUser.follow_request_sent);
        val.put("url", twitterUser.url);
        val.put("utc_offset", twitterUser.utc_offset);
        val.put("time_zone", twitterUser.time_zone);
        val.put("notifications", twitterUser.notifications);
        val.put("profile_use_background_image", twitterUser.profile_use_background_image);
        val.put("friends_count", twitterUser.friends_count);
        val.put("profile_sidebar_fill_color", twitterUser.profile_sidebar_fill_color);
        val.put("friends_count", twitterUser.friends_count);
        val.put("profile_sidebar_fill_color", twitterUser.profile_sidebar_fill_color);
        val.put("screen_name", twitterUser.screen_name);
        val.put("id_str", twitterUser.id_str);
        val.put("profile_image_url", twitterUser.profile_image_url);
        val.put("show_all_inline_media", twitterUser.show_all_inline_media);
        val.put("is_translator", twitterUser.is_translator);
        val.put("listed_count", twitterUser.listed_count);
        val.put("TWITTERUSER_OAUTH_TOKEN", oAuthToken);
        val.put("TWITTERUSER_OAUTH_TOKEN_SECRET", oAuthSecret);

        // The existence check and the update share this selection, so both see the same rows.
        String selection = "id = '" + twitterUser.id + "'";
        Cursor resultCursor = context.getContentResolver().query(uri, DBHelperTwitterUser.PARAMS_TWITTERUSER, selection, null, null);
        if((resultCursor != null) && (resultCursor.getCount() != 0)) {
            // Every row with this id is updated, not just the first.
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
     * Removes every row with this id and returns how many the provider reports deleted.
     */
    public static int deleteTwitterUser(Context context, Uri uri, TwitterUser twitterUser) {
        String selection = "id = '" + twitterUser.id + "'";
        return context.getContentResolver().delete(uri, selection, null);
    }

    public static int deleteTwitterUsers(Context context) {
        return deleteTwitterUsers(context, getUri(context, "TwitterUser"));
    }

    /**
     * Clears all stored users, tokens included, and returns the deleted row count.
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
        // The key identifies the cache row, so a null or empty key stores nothing.
        if(TextUtils.isEmpty(requestKey)) {
            return;
        }

        ContentValues contentValues = new ContentValues();
        contentValues.put("result", resultRequest);
        contentValues.put("url", requestKey);
        // Wall-clock milliseconds at save time; an update refreshes it, so it records the last
        // write, not the first.
        contentValues.put("timestamp", Calendar.getInstance().getTimeInMillis());

        // Quotes the key and doubles any single quote, so a' b becomes 'a'' b' and keys containing
        // quotes still match.
        String selectionStatement = "url = " + DatabaseUtils.sqlEscapeString(requestKey);
        Cursor resultCursor = context.getContentResolver().query(getUri(context, "DATADROID_CACHE"), DBHelperTwitterUser.PARAMS_CACHE, selectionStatement, null, null);
        // Updates when the key exists and inserts otherwise, keeping one row per key as long as
        // all writes come through here.
        if((resultCursor != null) && (resultCursor.getCount() != 0)) {
            context.getContentResolver().update(getUri(context, "DATADROID_CACHE"), contentValues, selectionStatement, null);            
        } else {
            context.getContentResolver().insert(getUri(context, "DATADROID_CACHE"), contentValues);
        }

        if (resultCursor != null) resultCursor.close();
    }
}
