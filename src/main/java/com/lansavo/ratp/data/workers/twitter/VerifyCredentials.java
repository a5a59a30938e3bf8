/*
 * GETs the account behind the current token, saves its screen name through TwitterUtils, and
 * returns the user.
 */
package com.lansavo.ratp.data.workers.twitter;

import android.os.Bundle;

import com.lansavo.ratp.bo.TwitterUser;
import com.lansavo.ratp.helper.TwitterUtils;
import com.foxykeep.datadroid.requestmanager.Request;

import org.json.JSONException;
import org.json.JSONObject;

public class VerifyCredentials extends BaseTwitterWorker {


    private static final String URL = "https://api.twitter.com/1.1/account/verify_credentials.json";

    @Override
    public String getUrl(Request request) {
        return URL;
    }

    @Override
    public Bundle parseJson(String resultString, Request request) {

        // If the body fails to parse, nothing is saved and this bundle comes back empty.
        Bundle result = new Bundle();
        try {
            JSONObject json = new JSONObject(resultString);

            TwitterUser user = new TwitterUser(json);
            // Relies on mContext, which execute sets before the request is made, since parseJson
            // receives no context.
            TwitterUtils.saveScreenName(mContext, user.screenName);
            result.putParcelable("result", user);
        } catch (JSONException e) {
        }
        return result;
    }
    
}
