/*
 * Asks for an application access token with MaRATP client-credentials authentication, using the
 * HTTP client from ConnectionHelper, and reports the outcome in a Bundle. When the JSON response
 * holds access_token, it sets "token", "expires" and result = true. Otherwise the server's app_msg
 * goes into "ErrorMessage" with result = false. I/O failures become ConnectionException and JSON
 * errors become DataException.
 */
package com.lansavo.ratp.data.workers;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;

import com.lansavo.ratp.container.services.maratp.MaRATP;
import com.lansavo.ratp.helper.ConnectionHelper;
import com.foxykeep.datadroid.exception.ConnectionException;
import com.foxykeep.datadroid.exception.CustomRequestException;
import com.foxykeep.datadroid.exception.DataException;
import com.foxykeep.datadroid.requestmanager.Request;
import com.foxykeep.datadroid.service.RequestService;

import java.io.IOException;

import org.apache.http.impl.client.DefaultHttpClient;
import org.json.JSONException;
import org.json.JSONObject;

public class GetApplicationTokenWorker implements RequestService.Operation {

    /**
     * Names of the JSON keys read from the authentication response.
     */
    private static final String APP_MSG_KEY = "app_msg";

    private static final String ACCESS_TOKEN_KEY = "access_token";

    private static final String EXPIRES_KEY = "expires";

    /**
     * Error text put in the bundle when the call fails with an I/O or JSON error.
     */
    private static final String INTERNAL_ERROR_TEXT = "Internal Error";

    @Override
    public Bundle execute(Context context, Request request) throws ConnectionException, DataException,
        CustomRequestException {

        final Bundle bundle = new Bundle();
        final DefaultHttpClient client = ConnectionHelper.getDefaultHttpClient(context);

        try {
            // first, we try to get an application token
            final JSONObject responseJSON = MaRATP.clientCredentialsAuthenticate(client);

            // if the application token is received
            // we keep the token and its expiration date
            if (responseJSON.has(ACCESS_TOKEN_KEY)) {
                String applicationToken = responseJSON.getString(ACCESS_TOKEN_KEY);
                // getLong throws JSONException when expires is missing or not numeric. A response
                // with a token but no usable expiry therefore ends in DataException rather than
                // success.
                long applicationExpiresTime = responseJSON.getLong(EXPIRES_KEY);
                bundle.putLong("expires", applicationExpiresTime);
                bundle.putString("token", applicationToken);
                bundle.putBoolean("result", true);
            } else {
                // otherwise the server's app_msg is returned as the error message
                bundle.putString("ErrorMessage", responseJSON.getString(APP_MSG_KEY));
                bundle.putBoolean("result", false);
            }

            // This return is reached only when no exception occurred. In both catch branches the
            // method exits by throwing.
            return bundle;
        } catch (final IOException e) {
            Log.i("Authentication", "error " + e);
            bundle.putString("ErrorMessage", INTERNAL_ERROR_TEXT);
            bundle.putBoolean("result", false);
            throw new ConnectionException(e);
        } catch (final JSONException e) {
            Log.i("Malformed Json", "error " + e);
            bundle.putString("ErrorMessage", INTERNAL_ERROR_TEXT);
            bundle.putBoolean("result", false);
            throw new DataException(e);
        }

    }

}
