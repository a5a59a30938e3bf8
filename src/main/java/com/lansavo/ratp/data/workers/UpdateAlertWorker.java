/*
 * Updates an existing alert period on the remote service, then copies the values the server
 * accepted into the local alerts row. The alert id, line, days and hours come from the request.
 * The token is chosen in order: the first authenticator account, else a stored token that
 * PrefsHelper deems valid, else DataException. When the reply holds "data", its id goes under
 * "result" and its days, hours and line are written through the content provider; otherwise the
 * Bundle stays empty.
 */
package com.lansavo.ratp.data.workers;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.accounts.AuthenticatorException;
import android.accounts.OperationCanceledException;
import android.content.ContentValues;
import android.content.Context;
import android.net.Uri;
import android.os.Bundle;

import com.lansavo.ratp.container.services.maratp.MaRATP;
import com.lansavo.ratp.helper.ConnectionHelper;
import com.lansavo.ratp.helper.PrefsHelper;
import com.lansavo.ratp.provider.RATPProvider;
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

public class UpdateAlertWorker implements RequestService.Operation {

    final String DEFAULT_HOUR = "";
    private static final String DATA_KEY = "data";

    public UpdateAlertWorker() {
    }

    public Bundle execute(Context context, Request request) throws ConnectionException,
            DataException, CustomRequestException {

        int alertId = request.getInt("AlertId");
        String lineId = request.getString("LineArgument");
        String days = request.getString("DaysArg");

        String beginHour = request.getString("BeginHourArg");
        String endHour = request.getString("EndHourArg");


        // result container
        Bundle result = new Bundle();


        //Begin to getAuthToken
        try {
            final String token;
            AccountManager mAccountManager = AccountManager.get(context);
            Account[] accounts = mAccountManager.getAccountsByType("com.lansavo.ratp.authenticator");
            if (accounts.length > 0) {
                Account myAccount = accounts[0];
                // This call blocks until the authenticator answers, so execute must run off the
                // main thread.
                token = AccountManager.get(context).blockingGetAuthToken(myAccount, "client_credentials", true);
            } else {
                if (PrefsHelper.isTokenValid(context)) {
                    token = PrefsHelper.getToken(context);
                } else {
                    throw new DataException("Couldn't get valid local token. The user isn't authenticated and the phone isn't registered yet. Registration and sync will be done again during next startup...");
                }
            }


            // Get the client instance
            DefaultHttpClient client = ConnectionHelper.getDefaultHttpClient(context);
            //post the alert
            JSONObject jsonResponse = MaRATP.updateAlertingPeriod(client, token, alertId, lineId, days, beginHour, endHour, "", "");

            if (jsonResponse.has(DATA_KEY)) {

                JSONObject jsonData = jsonResponse.optJSONObject(DATA_KEY);

                // optInt yields 0 when "id" is absent. The row update below still uses alertId
                // from the request, not this value.
                result.putInt("result", jsonData.optInt("id"));

                // getString throws JSONException if any of these four keys is missing. The local
                // row is then left untouched and the call ends in DataException.
                String myDays = jsonData.getString("days");
                String start_hour = jsonData.getString("start_hour");
                String end_hour = jsonData.getString("end_hour");
                String newLineIdFromServer = jsonData.getString("line");

                //After Updating in the remote BDD ... do it in Local !!!
                ContentValues myUpdateValues = new ContentValues();
                myUpdateValues.put("days", myDays);
                myUpdateValues.put("start_hour", start_hour);
                myUpdateValues.put("end_hour", end_hour);
                // The line is stored from the reply rather than from lineId, so the local row
                // follows what the server returned.
                myUpdateValues.put("line", newLineIdFromServer);
                // Each successful update marks the row as not deleted.
                myUpdateValues.put("deleted", 0);

                Uri alertUri = Uri.withAppendedPath(RATPProvider.ALERTS_CONTENT_URI, Boolean.toString(true));
                // For an alertId of 42, the target is ALERTS_CONTENT_URI followed by "/true/42".
                Uri myUri = Uri.withAppendedPath(alertUri, Integer.toString(alertId));
                context.getContentResolver().update(myUri, myUpdateValues, null, null);
            }
        } catch (UnsupportedEncodingException e) {
            throw new DataException(e);
        } catch (ClientProtocolException e) {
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
