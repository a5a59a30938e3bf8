/*
 * POSTs an unfavorite for one tweet, sending its id as a form field, and reports in the bundle
 * whether the response parsed along with the returned tweet.
 */
package com.lansavo.ratp.data.workers.twitter;

import android.os.Bundle;

import com.lansavo.ratp.bo.TwitterUpdate;
import com.foxykeep.datadroid.requestmanager.Request;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONException;
import org.json.JSONObject;

public class UnFavoriteTweetWorker extends BasePostTwitterWorker {

    private static final String UNFAVORITE_URL = "https://api.twitter.com/1.1/favorites/destroy.json?include_entities=true";
    private static final String ID = "id";

    @Override
    public String getUrl(Request request) {
        long statusId = request.getLong("id");

        // The URL template has no placeholder, so statusId does not reach the URL; the id travels
        // only in the form body.
        return String.format(UNFAVORITE_URL, statusId);
    }

    @Override
    protected List<NameValuePair> getKeyValuePair(Request request) {

        List<NameValuePair> nvps = new ArrayList<NameValuePair>();
        // Read from the request under key id and sent under the same name.
        nvps.add(new BasicNameValuePair(ID, request.getString(ID)));
        return nvps;
    }

    @Override
    public Bundle parseJson(String resultString, Request request) {

        Bundle result = new Bundle();

        try {
            JSONObject json = new JSONObject(resultString);

            TwitterUpdate tu = new TwitterUpdate(json);
            result.putParcelable("Status", tu);
            // true only when the body parsed as a JSON object; Status then holds the tweet.
            result.putBoolean("result", true);
        } catch (JSONException e) {
            // On a parse error only result=false is set and Status is absent.
            result.putBoolean("result", false);
        }

        return result;

    }
}
