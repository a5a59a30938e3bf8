/*
 * POSTs an unfollow request for one user, chosen by screen name when present and by numeric id
 * otherwise, and puts the user object from the response into the bundle.
 */
package com.lansavo.ratp.data.workers.twitter;

import android.os.Bundle;

import com.lansavo.ratp.bo.TwitterUser;
import com.foxykeep.datadroid.requestmanager.Request;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONException;
import org.json.JSONObject;

public class UnFollowUserWorker extends BasePostTwitterWorker {


	private static final String UNFOLLOW_URL = "https://api.twitter.com/1.1/friendships/destroy.json";

    @Override
	protected List<NameValuePair> getKeyValuePair(Request request) {
        List<NameValuePair> nvps = new ArrayList<NameValuePair>();
        // screenName takes priority over id; unlike the follow worker, no follow field is added.
        if (request.contains("screenName")) {
            nvps.add(new BasicNameValuePair("screen_name", request.getString("screenName")));
        } else {
            nvps.add(new BasicNameValuePair("user_id", String.valueOf(request.getLong("id"))));
        }
        return nvps;
	}

	@Override
	public String getUrl(Request request) {
        // Fixed endpoint; the target user is identified only in the form body.
        return UNFOLLOW_URL;
	}

	@Override
	public Bundle parseJson(String resultString, Request request) {

        Bundle result = new Bundle();
        try {
            JSONObject json = new JSONObject(resultString);

            TwitterUser user = new TwitterUser(json);
            // A parse error leaves the bundle empty but non-null, so execute still returns it.
            result.putParcelable("result", user);
        } catch (JSONException e) {
        }
        return result;
	}
	
}
