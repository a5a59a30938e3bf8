/*
 * Logs a user in with a username and password, then moves the device's push registration over to
 * the new token. On success it puts the token, its expiry and result=true into the bundle. It then
 * unregisters the device under the old token passed in the request and registers it again under
 * the new one. The registration id is stored in preferences only when the server confirms. A reply
 * without an access token yields result=false with the server's message. Network failures surface
 * as ConnectionException and malformed JSON as DataException, so a bundle is returned only on the
 * paths that do not throw.
 */
package com.lansavo.ratp.data.workers;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;

import com.lansavo.ratp.container.services.maratp.MaRATP;
import com.lansavo.ratp.helper.ConnectionHelper;
import com.lansavo.ratp.helper.PrefsHelper;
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

public class AuthenticateWorker implements RequestService.Operation {
    /**
     * This text goes into the bundle as ErrorMessage when the HTTP exchange fails.
     */
    private static final String INTERNAL_ERROR_TEXT = "Internal Error";
    /**
     * These are the keys read from the login reply: the server message, the token lifetime and the
     * token itself.
     */
    private static final String APP_MSG_KEY = "app_msg";
    private static final String EXPIRES_KEY = "expires";
    private static final String ACCESS_TOKEN_KEY = "access_token";

    @Override
    public Bundle execute(Context context, Request request)
    throws ConnectionException, DataException, CustomRequestException {
        Bundle bundle = new Bundle();
        String username = request.getString("UsernameParam");
        String pwd = request.getString("PwdParam");
        try {
            // One client is created here and reused for the login and for both device calls below.
            DefaultHttpClient httpClient = ConnectionHelper.getDefaultHttpClient(context);
            JSONObject response = MaRATP.ownerCredentialsAuthenticate(httpClient, username, pwd);
            // A reply without access_token is treated as a rejected login, not an error. The
            // server's app_msg becomes ErrorMessage and no device calls are made. If app_msg is
            // also missing, getString throws JSONException and the method ends in DataException.
            if (!response.has(ACCESS_TOKEN_KEY)) {
                // NO ACCESS TOKEN
                bundle.putString("ErrorMessage", response.getString(APP_MSG_KEY));
                bundle.putBoolean("result", false);
            } else {
                String token = response.getString(ACCESS_TOKEN_KEY);
                // The expiry is read as a long and passed through unchanged under the expires key.
                long expire = response.getLong(EXPIRES_KEY);
                bundle.putLong(EXPIRES_KEY, expire);
                bundle.putString("token", token);
                bundle.putBoolean("result", true);

                // registration id and previous auth token passed with the request
                String regid = request.getString("regParam");
                // The unregister call uses this old token and must run before the register call,
                // which uses the newly issued token. Both calls send the same registration id.
                String authToken = request.getString("authParam");

                // unregister device (old device)
                MaRATP.alertingDeviceUpdate(httpClient, authToken, context, regid, true);

                // register the device with the new token
                JSONObject registeringJSONResponse = MaRATP.alertingDeviceCreate(
                        httpClient,
                        token,
                        context, regid);
                // check for 201 and data
                Log.i("RATP", "JSON received when registering device on webservice:"
                        + registeringJSONResponse.toString());

                // A missing "data" key or result code leaves the login successful; the
                // registration id is simply not stored. The registration id is stored only on
                // 201.
                if (registeringJSONResponse.optInt("res_code") == 201
                        && registeringJSONResponse.optJSONObject("data") != null) {
                    // its fine.. so store the regis_id to do other PUSH
                    // operations
                    // like, deleting, updating, etc
                    PrefsHelper.storePushId(context, regid);
                    Log.i("RATP", "Device successfully registered in our servers");
                }
            }
        } catch (ClientProtocolException e) {
            // ClientProtocolException is caught before IOException because it extends IOException.
            // Both branches fill the bundle the same way and then rethrow as ConnectionException.
            Log.w("Authentication", "error " + e);
            bundle.putString("ErrorMessage", INTERNAL_ERROR_TEXT);
            bundle.putBoolean("result", false);
            throw new ConnectionException(e);
        } catch (IOException e) {
            Log.w("Authentication", "error " + e);
            bundle.putString("ErrorMessage", INTERNAL_ERROR_TEXT);
            bundle.putBoolean("result", false);
            throw new ConnectionException(e);
        } catch (JSONException e) {
            // A missing app_msg or expires key ends the whole operation as DataException. No
            // ErrorMessage is set on this path.
            Log.w("Authentication", "Malformed Json: " + e);
            throw new DataException(e);
        }
        // This line is reached after either a successful or a rejected login; the result flag
        // tells the two apart.
        return bundle;

    }

}
