/*
 * Builds the Twitter v1.1 user_timeline URL for the screen name carried by the request. It then
 * turns the JSON array reply into a list of TwitterUpdate objects stored under "result".
 */
package com.lansavo.ratp.data.workers.twitter;

import android.os.Bundle;

import com.lansavo.ratp.bo.TwitterUpdate;
import com.foxykeep.datadroid.requestmanager.Request;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;

public class CopyOfGetTweets extends BaseTwitterWorker {
	private static final String GET_TWITTER_TIMELINE = "https://api.twitter.com/1.1/statuses/user_timeline.json?screen_name=%1$s&count=%2$d";

	@Override
	public String getUrl(Request request) {
		String userName = request.getString("twitterName");
		int limit       = request.getInt("Limit");
		int page        = request.getInt("Page");
		long maxId       = request.getLong("MaxId")-1;
		long sinceId      = request.getLong("SinceId");
		

		// Only the screen name and the limit reach the URL. For example, "someuser" and 20 give
		// ...screen_name=someuser&count=20.
		return String.format(GET_TWITTER_TIMELINE, userName, limit);
	}

	@Override
	public Bundle parseJson(String jsonString, Request request) {
		Bundle bundle = new Bundle();
		try {
			JSONArray jsonObject = new JSONArray(jsonString);
			// An empty array does not add "result", so callers must allow for it missing. A parse
			// failure throws.
			if (jsonObject != null && jsonObject.length() != 0) {
				ArrayList<TwitterUpdate> tweets = new ArrayList<TwitterUpdate>();
				for (int i = 0; i < jsonObject.length(); i++) {
					tweets.add(new TwitterUpdate(jsonObject.getJSONObject(i)));
				}
				bundle.putParcelableArrayList("result", tweets);
			}
		} catch (JSONException e) {
			// The JSON error is wrapped in an unchecked exception, because parseJson declares no
			// checked exceptions.
			throw new IllegalStateException(e);
		}

		return bundle;
	}
}
