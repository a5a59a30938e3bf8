/*
 * GETs one tweet by id, asking for entities and the user's own retweet, and returns it parsed as a
 * TwitterUpdate.
 */
package com.lansavo.ratp.data.workers.twitter;

import android.os.Bundle;

import com.lansavo.ratp.bo.TwitterUpdate;
import com.foxykeep.datadroid.requestmanager.Request;

import org.json.JSONException;
import org.json.JSONObject;

public class GetStatusShow extends BaseTwitterWorker {

    private static final String GET_STATUS_SHOW = "https://api.twitter.com/1.1/statuses/show.json?id=%s&include_my_retweet=true&include_entities=true";

    @Override
    public String getUrl(Request request) {

        long statusId = request.getLong("id");

        // %s prints the long in decimal, so id 42 gives
        // show.json?id=42&include_my_retweet=true&include_entities=true.
        return String.format(GET_STATUS_SHOW, statusId);
    }

    @Override
    public Bundle parseJson(String json, Request request) {

        Bundle result = new Bundle();

        try {
            JSONObject tweet = new JSONObject(json);

            TwitterUpdate tu = new TwitterUpdate(tweet);
            // If the body fails to parse, this line is skipped and an empty but non-null bundle is
            // returned.
            result.putParcelable("result", tu);

        } catch (JSONException e) {

        }

        return result;
    }

}
