/*
 * Deletes a search-history entry, on the server first when the entry has a server id. The token
 * comes from the first local account of the app's authenticator type, or else from a valid token
 * in preferences. Entries with a positive megalo id are deleted remotely and removed locally only
 * after the server answers 201. Entries without one are removed locally by their _id. Account,
 * network and JSON failures are rethrown as ConnectionException or DataException.
 */
package com.lansavo.ratp.data.workers;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.accounts.AuthenticatorException;
import android.accounts.OperationCanceledException;
import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import com.lansavo.ratp.RatpApplication;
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

public class DeleteHistoricWorker implements RequestService.Operation {

    @Override
    public Bundle execute(Context context, Request request) throws ConnectionException, DataException,
            CustomRequestException {
        Log.i("RATP", "Deleting hitoric...");

        DefaultHttpClient httpClient = ConnectionHelper.getDefaultHttpClient(context);

        try {
            String authToken;
            // Accounts are read through the application instance, not through the context that was
            // passed in.
            Account[] accounts = AccountManager.get(RatpApplication.getInstance()).getAccountsByType(
                    "com.lansavo.ratp.authenticator");

            // The "client_credentials" token is kept in one of the local accounts.
            // Without any account, fall back on the token stored in the preferences.
            if (accounts.length > 0) {
                Account account = accounts[0];
                // blockingGetAuthToken waits for the authenticator, so it blocks the calling
                // thread. With true, a failed authentication shows a notification and yields null,
                // which skips the server deletion below.
                authToken = AccountManager.get(RatpApplication.getInstance()).blockingGetAuthToken(
                        account, "client_credentials", true);
            } else {
                // An expired or missing preference token leaves authToken null.
                if (PrefsHelper.isTokenValid(RatpApplication.getInstance())) {
                    authToken = PrefsHelper.getToken(RatpApplication.getInstance());
                } else {
                    authToken = null;
                }
            }

            // HitoricMegaloId is the server id and HitoricId is the local row id. A megaloId of 0
            // or less selects the local-only path.
            int megaloId = request.getInt("HitoricMegaloId");
            int histoId = request.getInt("HitoricId");
            // With no usable token only local-only entries are deleted. The method
            // still logs success and returns null.
            if (!TextUtils.isEmpty(authToken) || megaloId <= 0) {
                if (megaloId > 0) {
                    JSONObject historicJSONResponse = MaRATP.deleteSearchHistory(
                            httpClient,
                            authToken,
                            megaloId);
                    // getInt throws JSONException if res_code is missing, which ends the operation
                    // as DataException. The local row is deleted only after a 201, so on any other
                    // code the entry stays in the local table.
                    if (historicJSONResponse.getInt("res_code") == 201) {
                        Log.i("RATP", "hitoric with id : " + megaloId
                                + " was deleted on the server");
                        // Rows known to the server are deleted by megalo_id through the URI
                        // segment "false". Local-only rows, below, use "true" and are matched by
                        // _id.
                        RatpApplication.getInstance().getContentResolver()
                                .delete(
                                        Uri.withAppendedPath(RATPProvider.HISTORICS_CONTENT_URI,
                                                Boolean.toString(false)), "megalo_id = "
                                                + megaloId, null);
                    } else
                        Log.w("RATP",
                                "error when deleting historic, response code: "
                                        + historicJSONResponse.getInt("res_code"));
                } else {
                    Log.i("RATP", "hitoric with id : " + histoId + " was deleted from database");
                    RatpApplication.getInstance().getContentResolver()
                            .delete(
                                    Uri.withAppendedPath(RATPProvider.HISTORICS_CONTENT_URI,
                                            Boolean.toString(true)), "_id = " + histoId, null);
                }
            }
        } catch (UnsupportedEncodingException e) {
            // UnsupportedEncodingException is caught before IOException, which it extends, so it
            // maps to DataException rather than ConnectionException.
            throw new DataException(e);
        } catch (ClientProtocolException e) {
            throw new ConnectionException(e);
        } catch (IOException e) {
            throw new ConnectionException(e);
        } catch (JSONException e) {
            throw new DataException(e);
        } catch (OperationCanceledException e) {
            // Account manager failures, whether the request was cancelled or the authenticator
            // failed, map to DataException.
            throw new DataException(e);
        } catch (AuthenticatorException e) {
            throw new DataException(e);
        }
        // This line is also reached when nothing was deleted, for example after a non-201 reply or
        // with no token for a server entry.
        Log.i("RATP", "Historic deleted");
        return null;
    }

}
