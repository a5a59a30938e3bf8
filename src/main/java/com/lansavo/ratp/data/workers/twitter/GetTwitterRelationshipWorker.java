/*
 * Looks up how the signed-in user relates to one or more accounts, and returns one
 * TwitterRelationship per element of the response array.
 */
package com.lansavo.ratp.data.workers.twitter;

import android.os.Bundle;

import com.lansavo.ratp.bo.TwitterRelationship;
import com.foxykeep.datadroid.requestmanager.Request;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;

public class GetTwitterRelationshipWorker extends BaseTwitterWorker {

    /**
     * The screenNames string is inserted as given, without URL encoding, so "a,b" yields
     * screen_name=a,b.
     */
    private final String URL = "https://api.twitter.com/1.1/friendships/lookup.json?screen_name=%1$s";
    private final String SCREEN_NAME_WITH_COMA = ",%1$s";

    @Override
    public Bundle parseJson(String json, Request request) {

        Bundle result = new Bundle();

        try {
            // Unlike the list workers, an empty array still produces a result key, holding an
            // empty list.
            JSONArray tuTemp = new JSONArray(json);
            ArrayList<TwitterRelationship> twitterRelationships = new ArrayList<TwitterRelationship>();
            for (int i = 0; i < tuTemp.length(); i++) {
                // optJSONObject yields null for an element that is not an object, and that null is
                // passed to the constructor as is.
                twitterRelationships.add(new TwitterRelationship(tuTemp.optJSONObject(i)));
            }
            result.putParcelableArrayList("result", twitterRelationships);

        } catch (JSONException e) {
            // A parse error is printed and the bundle is returned without a result key.
            e.printStackTrace();
        }

        return result;
    }

    @Override
    public String getUrl(Request request) {

        //Fetching the screen names
        String screenNames = request.getString("screenNames");

        return String.format(URL, screenNames);

    }

}
