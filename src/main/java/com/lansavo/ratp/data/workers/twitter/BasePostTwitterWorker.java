/*
 * Base class for signed POST calls to the Twitter API. execute runs only when TwitterUtils reports
 * the user as authenticated. It builds an OAuth consumer from the app's consumer key and secret
 * and the token pair saved in default shared preferences. It then posts the form pairs a subclass
 * supplies to the URL that subclass builds, and hands the response body to the subclass parser.
 * execute stores the context in mContext before calling getUrl, getKeyValuePair and parseJson, so
 * all three hooks can use it.
 */
package com.lansavo.ratp.data.workers.twitter;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;

import com.lansavo.ratp.R;
import com.lansavo.ratp.helper.TwitterUtils;
import com.foxykeep.datadroid.exception.ConnectionException;
import com.foxykeep.datadroid.exception.CustomRequestException;
import com.foxykeep.datadroid.exception.DataException;
import com.foxykeep.datadroid.requestmanager.Request;
import com.foxykeep.datadroid.service.RequestService;

import java.io.IOException;
import java.util.List;

import oauth.signpost.OAuthConsumer;
import oauth.signpost.commonshttp.CommonsHttpOAuthConsumer;

import org.apache.http.HttpResponse;
import org.apache.http.NameValuePair;
import org.apache.http.util.EntityUtils;

/**
 * Base worker to for authenticated POST call to twitter
 *
 */
public abstract class BasePostTwitterWorker implements RequestService.Operation {

    /**
     * Reassigned at the start of every execute, so it holds the context of the most recent call.
     */
    protected Context mContext;
    /**
     * Static, so one consumer is shared by every instance of this class and its subclasses; each
     * authenticated execute replaces it with a new one.
     */
    private static OAuthConsumer consumer;

    /**
     * Returns null unless the user is authenticated and the call, body read and parse all finish
     * with a non-null bundle. A failed call or read throws ConnectionException, any other failure
     * DataException.
     */
    @Override
    public Bundle execute(Context context, Request request) throws ConnectionException, DataException, CustomRequestException {
        mContext = context;
        Bundle resultBundle = null;
        if (TwitterUtils.isAuthenticated(context)) {
            String urlToBeCalled = getUrl(request);
            // Created again on each call from the consumer key and secret string resources.
            consumer = new CommonsHttpOAuthConsumer(
                    context.getString(R.string.consumer_key),
                    context.getString(R.string.consumer_secret));
            // Reads the user's token pair from the oauth_token and oauth_token_secret preference
            // keys.
            SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
            consumer.setTokenWithSecret(
                    prefs.getString("oauth_token", ""),
                    prefs.getString("oauth_token_secret", ""));

            try {
                HttpResponse response = TwitterUtils.postUrlContentAndSign(consumer, urlToBeCalled, getKeyValuePair(request));
                String resultString = EntityUtils.toString(response.getEntity());
                resultBundle = parseJson(resultString, request);

            } catch (IOException e) {
                // This catch must stay before the catch of Exception, because Java rejects a
                // subclass catch placed after its superclass; the broader catch below also
                // receives runtime errors thrown by a subclass parser.
                throw new ConnectionException(e);
            } catch (Exception e) {
                throw new DataException(e);
            }

            if (resultBundle != null) {
                return resultBundle;
            }
        }
        //If something goes wrong
        return null;
    }
    
    /**
     * Form fields sent in the POST body, built from the same Request that getUrl receives.
     */
    protected abstract List<NameValuePair> getKeyValuePair(Request request);

    /**
     * Full endpoint URL for this call.
     */
    protected abstract String getUrl(Request request);

    /**
     * Turns the raw response body into the result bundle; a null return makes execute return null.
     */
    protected abstract Bundle parseJson(String resultString, Request request);

}
