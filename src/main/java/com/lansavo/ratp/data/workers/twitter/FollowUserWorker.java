/*
 * POSTs a follow request for one user, identified by screen name when the request has one and by
 * numeric id otherwise, and puts the user object from the response into the bundle.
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

public class FollowUserWorker extends BasePostTwitterWorker {

	private static final String FOLLOW_URL = "https://api.twitter.com/1.1/friendships/create.json";

    @Override
	protected List<NameValuePair> getKeyValuePair(Request request) {
        List<NameValuePair> nvps = new ArrayList<NameValuePair>();
        // screenName wins when both keys are present; otherwise id is read as a long, so 12345 is
        // sent as user_id=12345.
        if (request.contains("screenName")) {
            nvps.add(new BasicNameValuePair("screen_name", request.getString("screenName")));
        } else {
            nvps.add(new BasicNameValuePair("user_id", String.valueOf(request.getLong("id"))));
        }
        // Added on every follow request, whichever identifier was used.
        nvps.add(new BasicNameValuePair("follow", "true"));
		return nvps;
	}

	@Override
	public String getUrl(Request request) {
        return FOLLOW_URL;
	}

	@Override
	public Bundle parseJson(String resultString, Request request) {

        Bundle result = new Bundle();
        try {
            JSONObject json = new JSONObject(resultString);

            TwitterUser user = new TwitterUser(json);
            // On a JSON parse error the bundle comes back empty, with no result key, rather than
            // null, so execute still returns it.
            result.putParcelable("result", user);
        } catch (JSONException e) {
        }
        return result;
	}
    
}
