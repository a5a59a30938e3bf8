/*
 * POSTs a retweet of the tweet whose id is in the request, with no form fields, and reports in the
 * bundle whether the response parsed along with the returned status.
 */
package com.lansavo.ratp.data.workers.twitter;

import android.os.Bundle;

import com.lansavo.ratp.bo.TwitterUpdate;
import com.foxykeep.datadroid.requestmanager.Request;

import java.util.List;

import org.apache.http.NameValuePair;
import org.json.JSONException;
import org.json.JSONObject;

public class RetweetWorker extends BasePostTwitterWorker {

	private static final String RETWEET_URL = "https://api.twitter.com/1.1/statuses/retweet/%s.json?include_entities=true";

	@Override
	public String getUrl(Request request) {

		long statusId = request.getLong("id");

		// The id goes into the path, so id 42 gives statuses/retweet/42.json.
		return String.format(RETWEET_URL, statusId);

	}

	@Override
	protected List<NameValuePair> getKeyValuePair(Request request) {

		return null;
	}

	@Override
	public Bundle parseJson(String resultString, Request request) {

		Bundle result = new Bundle();

        try {
            JSONObject json = new JSONObject(resultString);

            TwitterUpdate tu = new TwitterUpdate(json);
            // result is true only when the body parsed as a JSON object, and Status then holds the
            // tweet from the response.
            result.putParcelable("Status", tu);
            result.putBoolean("result", true);
        } catch (JSONException e) {
            // On a parse error, result is false and Status is absent.
            result.putBoolean("result", false);
        }

		return result;

	}
}
