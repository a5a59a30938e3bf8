/*
 * Obtains a token for an anonymous user through three remote steps that share one HTTP client.
 * First it gets an application token from client credentials. Then it creates the anonymous user
 * with that token. Finally it logs the anonymous user in with owner credentials. The final token
 * and its expiry go into the bundle with result=true. A missing token at either authentication
 * step raises DataException carrying the server's app_msg, and network errors become
 * ConnectionException.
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

public class CreateAnonymousUserWorker implements RequestService.Operation {
    private static final String APP_MSG_KEY = "app_msg";
    private final String INTERNAL_ERROR_TEXT = "Internal Error";
    private final String EXPIRES_KEY = "expires";
    private final String ACCESS_TOKEN_KEY = "access_token";

    @Override
    public Bundle execute(Context context, Request request)
    throws ConnectionException, DataException, CustomRequestException {
        Bundle bundle = new Bundle();
        DefaultHttpClient httpClient = ConnectionHelper.getDefaultHttpClient(context);
        try {
            JSONObject authenticationResponse = MaRATP.clientCredentialsAuthenticate(httpClient);
            // Without the application token neither of the later calls can be made, so the
            // operation stops here.
            if (!authenticationResponse.has(ACCESS_TOKEN_KEY)) {
                throw new DataException("Couldn't get application's token. Server message : " +
                        authenticationResponse.getString(APP_MSG_KEY));
            }
            String globalAuthToken = authenticationResponse.getString(ACCESS_TOKEN_KEY);

            JSONObject createUserAnonymousResponse =
                    MaRATP.createUserAnonymous(
                            httpClient,
                            globalAuthToken,
                            context);
            if (!createUserAnonymousResponse.has("data")) {
                // errors returned by the anonymous user creation are ignored
            }

            // The login runs whatever the creation reply contained. Only a missing token at this
            // step fails the operation.
            JSONObject userAuthenticationResponse =
                    MaRATP.ownerCredentialsAuthenticateAnonymous(
                            httpClient,
                            globalAuthToken,
                            context);
            if (!userAuthenticationResponse.has(ACCESS_TOKEN_KEY)) {
                throw new DataException("Couldn't get anonymous user's token. Server message : " +
                        userAuthenticationResponse.getString(APP_MSG_KEY));
            }
            String userToken = userAuthenticationResponse.getString(ACCESS_TOKEN_KEY);
            // Here expires is read as a string and then parsed. For example, "3600" becomes 3600L.
            long expires = Long.parseLong(userAuthenticationResponse.getString(EXPIRES_KEY));

            bundle.putString("token", userToken);
            bundle.putLong("expires", expires);
            bundle.putBoolean("result", true);
        } catch (IOException e) {
            // IOException also covers the HTTP client's protocol errors, since those extend it.
            Log.w("Authentication", "error " + e);
            bundle.putString("ErrorMessage", INTERNAL_ERROR_TEXT);
            bundle.putBoolean("result", false);
            throw new ConnectionException(e);
        } catch (JSONException e) {
            // On JSON failures the bundle gets the generic error text and result=false, then the
            // cause is rethrown as DataException.
            Log.w("Authentication", "Malformed Json: " + e);
            bundle.putString("ErrorMessage", INTERNAL_ERROR_TEXT);
            bundle.putBoolean("result", false);
            throw new DataException(e);
        }
        return bundle;
    }
}
