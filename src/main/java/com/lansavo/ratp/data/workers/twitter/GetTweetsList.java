/*
 * Pages through the tweets of a named list, given its slug and owner screen name. getUrl picks one
 * of three URL forms: older tweets below a max id, newer tweets after a since id, or the latest
 * page. parseJson turns the returned JSON array into a list of TwitterUpdate.
 */
package com.lansavo.ratp.data.workers.twitter;

import android.os.Bundle;

import com.lansavo.ratp.bo.TwitterUpdate;
import com.foxykeep.datadroid.requestmanager.Request;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;

public class GetTweetsList extends BaseTwitterWorker {

    private static final String GET_TWITTER_LIST_TIMELINE = "https://api.twitter.com/1.1/lists/statuses.json?slug=%s&owner_screen_name=%s&per_page=%s&include_entities=true&include_rts=true";
    private static final String GET_TWITTER_LIST_TIMELINE_MAX_ID = "https://api.twitter.com/1.1/lists/statuses.json?slug=%s&owner_screen_name=%s&max_id=%s&per_page=%s&include_entities=true&include_rts=true";
    private static final String GET_TWITTER_LIST_TIMELINE_SINCE_ID = "https://api.twitter.com/1.1/lists/statuses.json?slug=%s&owner_screen_name=%s&since_id=%s&per_page=%s&include_entities=true&include_rts=true";

    @Override
    public String getUrl(Request request) {

        String userListSlug = request.getString("ListSlug");
        String userListOwnerScreenName = request.getString("ListOwnerScreenName");

        String urlToCall = "";
        int limit = request.getInt("Limit");
        // Subtracting one excludes the tweet already held: MaxId 500 asks for tweets up to id 499.
        // A MaxId of 0 or 1 gives 0 or less, so this branch is skipped.
        long maxId = request.getLong("MaxId") - 1;
        long sinceId = request.getLong("SinceId");
        // MaxId takes priority over SinceId when both are positive.
        if (maxId > 0) {
            urlToCall = String.format(
                    GET_TWITTER_LIST_TIMELINE_MAX_ID, userListSlug, userListOwnerScreenName, maxId, limit);
        } else if (sinceId > 0) {
            // For example, SinceId 700 with Limit 20 asks for up to 20 tweets newer than id 700.
            urlToCall = String.format(
                    GET_TWITTER_LIST_TIMELINE_SINCE_ID, userListSlug, userListOwnerScreenName, sinceId, limit);
        } else {
            // Neither id is positive, so the newest page is fetched.
            urlToCall = String.format(
                    GET_TWITTER_LIST_TIMELINE, userListSlug, userListOwnerScreenName, limit);
        }
        return urlToCall;
    }

    @Override
    public Bundle parseJson(String json, Request request) {

        Bundle result = new Bundle();
        try {

            // The response is a bare JSON array rather than an object; a body that is not an array
            // throws here.
            JSONArray tuTemp = new JSONArray(json);
            //Manage empty results
            if (tuTemp != null && tuTemp.length() != 0) {
                ArrayList<TwitterUpdate> twitterUpdates = new ArrayList<TwitterUpdate>();
                for (int i = 0; i < tuTemp.length(); i++)
                    twitterUpdates.add(new TwitterUpdate(tuTemp.getJSONObject(i)));

                result.putParcelableArrayList("result", twitterUpdates);
            }
        } catch (JSONException e) {
            // A malformed body becomes an IllegalStateException, which execute wraps in
            // DataException.
            throw new IllegalStateException(e);
        }

        // An empty array leaves the bundle without a result key.
        return result;
    }

}
