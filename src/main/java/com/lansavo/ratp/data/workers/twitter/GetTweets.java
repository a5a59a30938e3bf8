/*
 * Searches recent tweets posted by one account by querying from:<name>, and returns the matching
 * statuses as a list of TwitterUpdate.
 */
package com.lansavo.ratp.data.workers.twitter;

import android.os.Bundle;

import com.lansavo.ratp.bo.TwitterUpdate;
import com.foxykeep.datadroid.requestmanager.Request;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class GetTweets extends BaseTwitterWorker {

    private static final String GET_TWITTER_TIMELINE = "https://api.twitter.com/1.1/search/tweets.json?q=%1$s&count=%2$d";

    @Override
    public String getUrl(Request request) {
        String twitterName = request.getString("twitterName");
        int limit = request.getInt("Limit");
        String urlToCall = "";
        try {
            // The whole query is URL-encoded, prefix included, so from:abc becomes from%3Aabc.
            twitterName = URLEncoder.encode("from:"+twitterName, "utf-8");
            // A null Locale applies no localization, so the %2$d count always prints as plain
            // ASCII digits, e.g. Limit 20 gives count=20.
            urlToCall = String.format((Locale) null,
                    GET_TWITTER_TIMELINE, twitterName, limit);
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
            // In this branch twitterName still holds the raw, unprefixed name, because the encoded
            // assignment never completed.
            urlToCall = String.format((Locale) null,
                    GET_TWITTER_TIMELINE, twitterName, limit);
        }
        return urlToCall;
    }

    @Override
    public Bundle parseJson(String json, Request request) {
        Bundle result = new Bundle();

        try {
            JSONObject tuTemp = new JSONObject(json);
            // optJSONArray yields null when statuses is missing or not an array, so that case is
            // handled like an empty result.
            JSONArray tus = tuTemp.optJSONArray("statuses");
            // With no statuses, the bundle carries no result key.
            if (tus != null && tus.length() != 0) {
                ArrayList<TwitterUpdate> twitterUpdates = new ArrayList<TwitterUpdate>();
                for (int i = 0; i < tus.length(); i++) {
                    twitterUpdates.add(new TwitterUpdate(tus.getJSONObject(i)));
                }
                result.putParcelableArrayList("result", twitterUpdates);
            }
        } catch (JSONException e) {
            // A malformed body becomes an IllegalStateException, which the base execute wraps in
            // DataException.
            throw new IllegalStateException(e);
        }

        return result;
    }

}
