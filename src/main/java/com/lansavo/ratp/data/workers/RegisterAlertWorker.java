/*
 * Creates an alert period for a line on the remote service and returns the new alert's id. The
 * line, days and begin and end hours come from the request. The token comes from the first
 * authenticator account if there is one, else from the stored token when PrefsHelper reports it
 * valid; otherwise the call fails with DataException. The JSON answer is read for data.id, and
 * transport, encoding, JSON and account errors are rethrown as ConnectionException or
 * DataException.
 */
package com.lansavo.ratp.data.workers;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.accounts.AuthenticatorException;
import android.accounts.OperationCanceledException;
import android.content.Context;
import android.os.Bundle;

import com.lansavo.ratp.container.services.maratp.MaRATP;
import com.lansavo.ratp.helper.ConnectionHelper;
import com.lansavo.ratp.helper.PrefsHelper;
import com.foxykeep.datadroid.exception.ConnectionException;
import com.foxykeep.datadroid.exception.CustomRequestException;
import com.foxykeep.datadroid.exception.DataException;
import com.foxykeep.datadroid.requestmanager.Request;
import com.foxykeep.datadroid.service.RequestService;

import java.io.IOException;
import java.io.UnsupportedEncodingException;

import org.apache.http.client.ClientProtocolException;
import org.apache.http.impl.client.DefaultHttpClient;
import org.json.JSONException;
import org.json.JSONObject;

public class RegisterAlertWorker implements RequestService.Operation {

    private static final String DATA_KEY = "data";

    public RegisterAlertWorker() {
    }

    public Bundle execute(Context context, Request request) throws ConnectionException,
            DataException, CustomRequestException {

        String lineId = request.getString("LineArgument");
        String days = request.getString("DaysArg");
        String beginHour = request.getString("BeginHourArg");
        String endHour = request.getString("EndHourArg");

        // result container
        Bundle result = new Bundle();

        //Begin to getAuthToken
        try {
            final String token;
            AccountManager am = AccountManager.get(context);
            Account[] accounts = am.getAccountsByType("com.lansavo.ratp.authenticator");
            if (accounts.length > 0) {
                Account myAccount = accounts[0];
                // This call blocks until the authenticator answers, so it must run off the main
                // thread. With true as the last argument, a failed authentication posts a
                // notification and can return null instead of prompting.
                token = am.blockingGetAuthToken(myAccount, "client_credentials", true);
            } else {
                if (PrefsHelper.isTokenValid(context)) {
                    token = PrefsHelper.getToken(context);
                } else {
                    // With no account and no valid stored token, nothing is sent to the server.
                    throw new DataException(
                            "Couldn't get valid local token. The user isn't authenticated and the phone isn't registered yet. Registration and sync will be done again during next startup...");
                }
            }

            // Get the client instance
            DefaultHttpClient client = ConnectionHelper.getDefaultHttpClient(context);
            //post the alert
            JSONObject jsonResponse = MaRATP.createAlertingPeriodSimple(client, token, lineId,
                    days, beginHour, endHour);
            // Without a "data" key the Bundle comes back empty. optInt gives 0 when "id" is
            // missing, so {"data":{}} yields a result of 0.
            if (jsonResponse.has(DATA_KEY)) {
                result.putInt("result",
                        jsonResponse.optJSONObject(DATA_KEY).optInt("id"));
            }
        } catch (UnsupportedEncodingException e) {
            throw new DataException(e);
        } catch (ClientProtocolException e) {
            // ClientProtocolException and UnsupportedEncodingException both extend IOException, so
            // their catches must come before the IOException one.
            throw new ConnectionException(e);
        } catch (IOException e) {
            throw new ConnectionException(e);
        } catch (JSONException e) {
            throw new DataException(e);
        } catch (OperationCanceledException e) {
            throw new DataException(e);
        } catch (AuthenticatorException e) {
            throw new DataException(e);
        }

        return result;
    }
}
