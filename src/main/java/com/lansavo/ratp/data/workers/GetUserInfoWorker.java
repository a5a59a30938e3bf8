/*
 * Fetches the signed-in user's profile from the remote service and returns it in a Bundle. The
 * token comes from the first account of the app's authenticator type when one exists, and
 * otherwise from the request's "token" string. A single getUser call is then made, and its JSON
 * yields either a MaRatpUser under "result" or an error text under "ErrorMessage". Network, JSON
 * and account failures are rethrown as ConnectionException or DataException.
 */
package com.lansavo.ratp.data.workers;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.accounts.AuthenticatorException;
import android.accounts.OperationCanceledException;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import com.lansavo.ratp.bo.MaRatpUser;
import com.lansavo.ratp.container.services.maratp.MaRATP;
import com.lansavo.ratp.helper.ConnectionHelper;
import com.foxykeep.datadroid.exception.ConnectionException;
import com.foxykeep.datadroid.exception.CustomRequestException;
import com.foxykeep.datadroid.exception.DataException;
import com.foxykeep.datadroid.requestmanager.Request;
import com.foxykeep.datadroid.service.RequestService;

import java.io.IOException;

import org.apache.http.client.ClientProtocolException;
import org.apache.http.impl.client.DefaultHttpClient;
import org.json.JSONException;
import org.json.JSONObject;

public class GetUserInfoWorker implements RequestService.Operation {

    private static final String INTERNAL_ERROR_TEXT = "Internal Error";
    private static final String DATA_KEY = "data";
    private static final String APP_MSG_KEY = "app_msg";

    @Override
    public Bundle execute(Context context, Request request) throws ConnectionException,
            DataException, CustomRequestException {

        Bundle result = new Bundle();
        String token;
        AccountManager am = AccountManager.get(context);
        Account[] accounts = am.getAccountsByType("com.lansavo.ratp.authenticator");

        try {
            if (accounts.length > 0) {
                Log.i("RATP", "We already got a token, then we use it");
                // blockingGetAuthToken waits for the authenticator to answer, so execute must run
                // off the main thread. With true as the last argument, a failed authentication
                // posts a notification and returns null instead of prompting here.
                token = am.blockingGetAuthToken(accounts[0],
                        "client_credentials", true);
            } else {
                token = request.getString("token");
            }

            // A null or empty token skips the network call entirely, so the caller gets an empty
            // Bundle with neither "result" nor "ErrorMessage".
            if (!TextUtils.isEmpty(token)) {
                DefaultHttpClient client = ConnectionHelper.getDefaultHttpClient(context);
                JSONObject jsonResponse = MaRATP.getUser(client, token);
                if (jsonResponse.has(DATA_KEY)) {
                    MaRatpUser user = new MaRatpUser(jsonResponse.getJSONObject(DATA_KEY));
                    result.putParcelable("result", user);

                    Log.i("RATP", "Got user informations");
                } else {
                    // getString throws JSONException when "app_msg" is also absent, and that ends
                    // in the DataException branch below.
                    String error = jsonResponse.getString(APP_MSG_KEY);
                    result.putString("ErrorMessage",
                            error);
                    Log.w("RATP", "Couldn't get user informations : " + jsonResponse.toString());
                }
            }

        } catch (ClientProtocolException e) {
            // ClientProtocolException extends IOException, so its catch must stay ahead of the
            // IOException one; both end as ConnectionException.
            Log.i("Authentication", "error " + e);
            result.putString("ErrorMessage", INTERNAL_ERROR_TEXT);
            throw new ConnectionException(e);
        } catch (IOException e) {
            Log.i("Authentication", "error " + e);
            result.putString("ErrorMessage", INTERNAL_ERROR_TEXT);
            throw new ConnectionException(e);
        } catch (JSONException e) {
            Log.i("Malformed Json", "error " + e);
            result.putString("ErrorMessage", INTERNAL_ERROR_TEXT);
            throw new DataException(e);
        } catch (OperationCanceledException e) {
            throw new DataException(e);
        } catch (AuthenticatorException e) {
            throw new DataException(e);
        }
        return result;
    }

}
