/*
 * Base class for signed GET calls to the Twitter API. execute builds an OAuth consumer from the
 * app's consumer key and secret. It adds the user's token pair from PrefsHelper only when
 * TwitterUtils reports the user as authenticated, fetches the URL a subclass builds, and passes
 * the body to the subclass parser. Unlike the POST base, the request is sent whether or not the
 * user is authenticated.
 */
package com.lansavo.ratp.data.workers.twitter;

import android.content.Context;
import android.os.Bundle;

import com.lansavo.ratp.R;
import com.lansavo.ratp.helper.PrefsHelper;
import com.lansavo.ratp.helper.TwitterUtils;
import com.foxykeep.datadroid.exception.ConnectionException;
import com.foxykeep.datadroid.exception.CustomRequestException;
import com.foxykeep.datadroid.exception.DataException;
import com.foxykeep.datadroid.requestmanager.Request;
import com.foxykeep.datadroid.service.RequestService;

import oauth.signpost.OAuthConsumer;
import oauth.signpost.commonshttp.CommonsHttpOAuthConsumer;

import org.apache.http.HttpResponse;
import org.apache.http.util.EntityUtils;

import java.io.IOException;

public abstract class BaseTwitterWorker implements RequestService.Operation {

    /**
     * Set before getUrl runs, so both subclass hooks can read it.
     */
    protected Context mContext;
    /**
     * Static and shared across every instance of this class and its subclasses; each execute
     * overwrites it.
     */
    private static OAuthConsumer consumer;

    @Override
    public Bundle execute(Context context, Request request) throws ConnectionException, DataException, CustomRequestException {

        //Init
        mContext = context;

        // getUrl runs before any network work, so a subclass's URL-building errors surface here,
        // outside the try block below.
        String urlToBeCalled = getUrl(request);

        //Create the auth object
        //no need to take the request for the keys
        consumer = new CommonsHttpOAuthConsumer(
                context.getString(R.string.consumer_key),
                context.getString(R.string.consumer_secret));

        // Without authentication no token is set, and the request goes out with only the consumer
        // credentials.
        if (TwitterUtils.isAuthenticated(context))
            consumer.setTokenWithSecret(PrefsHelper.getOauthToken(context), PrefsHelper.getOauthTokenSecret(context));

        //Create get request
        try {
            // A failed call or read throws ConnectionException, any other failure DataException;
            // a null bundle from parseJson ends in null.
            HttpResponse response = TwitterUtils.getUrlContentAndSign(consumer, urlToBeCalled);
            // Reads the whole entity body into one string before parsing.
            String resultString = EntityUtils.toString(response.getEntity());

            Bundle result = parseJson(resultString, request);

            // return result bundle
            if (result != null) {
                return result;
            }

        } catch (IOException e) {
            throw new ConnectionException(e);
        } catch (Exception e) {
            throw new DataException(e);
        }

        return null;
    }

    /**
     * Builds the complete GET URL, query string included, from the request's parameters.
     */
    public abstract String getUrl(Request request);

    /**
     * Result bundle for the caller; a null return makes execute return null.
     */
    public abstract Bundle parseJson(String json, Request request);

}
