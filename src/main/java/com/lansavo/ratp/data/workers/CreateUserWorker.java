/*
 * Registers a new account and then signs it in. With an application token from client credentials,
 * it asks the server to create the user. An existing-login reply yields result=false with a
 * localized message, while any other reply without data raises DataException. On success the
 * returned user is written to the local user table. The same credentials are then used to log in,
 * and the token, expiry and result=true go into the bundle. All remote calls share one HTTP
 * client.
 */
package com.lansavo.ratp.data.workers;

import android.content.ContentValues;
import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;

import com.lansavo.ratp.R;
import com.lansavo.ratp.bo.MaRatpUser;
import com.lansavo.ratp.container.services.maratp.MaRATP;
import com.lansavo.ratp.helper.ConnectionHelper;
import com.lansavo.ratp.provider.RATPProvider;
import com.foxykeep.datadroid.exception.ConnectionException;
import com.foxykeep.datadroid.exception.CustomRequestException;
import com.foxykeep.datadroid.exception.DataException;
import com.foxykeep.datadroid.requestmanager.Request;
import com.foxykeep.datadroid.service.RequestService;

import java.io.IOException;

import org.apache.http.impl.client.DefaultHttpClient;
import org.json.JSONException;
import org.json.JSONObject;

public class CreateUserWorker implements RequestService.Operation {
    private static final String APP_MSG_KEY = "app_msg";
    private final String INTERNAL_ERROR_TEXT = "Internal Error";
    private final String EXPIRES_KEY = "expires";
    private final String ACCESS_TOKEN_KEY = "access_token";

    @Override
    public Bundle execute(Context context, Request request) throws ConnectionException,
            DataException, CustomRequestException {
        // The username and password are used twice: once to create the account and again, after
        // the local insert, to log in.
        String username = request.getString("UsernameParam");
        String pwd = request.getString("PwdParam");
        Bundle bundle = new Bundle();
        // First , get the application's token
        DefaultHttpClient httpClient = ConnectionHelper.getDefaultHttpClient(context);
        try {
            JSONObject authenticationResponse = MaRATP.clientCredentialsAuthenticate(httpClient);
            if (!authenticationResponse.has(ACCESS_TOKEN_KEY)) {
                throw new DataException("Couldn't get application's token. Server message : " +
                        authenticationResponse.getString(APP_MSG_KEY));
            }
            String token = authenticationResponse.getString(ACCESS_TOKEN_KEY);

            JSONObject userCreateResponse = MaRATP.createUser(httpClient, token, username, pwd);
            // The reply's data object is the created user; when it is missing, the server refused
            // the creation.
            if (!userCreateResponse.has("data")) {
                // Login already created?
                if ("existing_login".equals(userCreateResponse.get("app_code"))) {
                    // An already-existing login is reported through the bundle rather than thrown.
                    // No user row is written and no login is attempted.
                    bundle.putBoolean("result", false);
                    bundle.putString("ErrorMessage",
                            context.getString(R.string.account_login_already_exists));
                } else {
                    throw new DataException("Couldn't create new user. Server message : " +
                            userCreateResponse.getString(APP_MSG_KEY));
                }
            } else {
                // The parsed user's fields are copied into columns mostly of the same name;
                // mute_alert goes to mute_alerts.
                MaRatpUser user = new MaRatpUser(userCreateResponse.optJSONObject("data"));
                ContentValues values = new ContentValues();
                values.put("login", user.login);
                values.put("email", user.email);
                values.put("alerting_email", user.alerting_email);
                values.put("civility", user.civility);
                values.put("transport_type", user.transport_type);
                values.put("transport_card", user.transport_card);
                values.put("navigo_number", user.navigo_number);
                values.put("address_1", user.address_1);
                values.put("address_2", user.address_2);
                values.put("address_3", user.address_3);
                values.put("address_city", user.address_city);
                values.put("address_postal_code", user.address_postal_code);
                values.put("cellphone_number", user.cellphone_number);
                values.put("landphone_number", user.landphone_number);
                values.put("firstname", user.firstname);
                values.put("lastname", user.lastname);
                values.put("mute_alerts", user.mute_alert);
                values.put("usage_frequency", user.usage_frequency);
                // Dates are stored as millisecond strings from getTime. For example, a Date one
                // second after the epoch is stored as "1000".
                values.put("created_at", Long.toString(user.created_at.getTime()));
                values.put("updated_at", Long.toString(user.updated_at.getTime()));
                // The new row is written with is_dirty = 0.
                values.put("is_dirty", 0);
                // The user row is inserted before the login. If the login then fails, the row
                // stays in the table while the operation throws.
                context.getContentResolver().insert(Uri.withAppendedPath(RATPProvider.USER_URI,
                        Boolean.toString(true)), values);

                // Create user succeeded. Now let's autenticate and get right token.
                JSONObject loginResponse =
                        MaRATP.ownerCredentialsAuthenticate(httpClient, username, pwd);
                // A login without a token after a successful creation throws here, unlike in
                // AuthenticateWorker, where it produces result=false.
                if (!loginResponse.has(ACCESS_TOKEN_KEY)) {
                    throw new DataException("Couldn't get user's token. Server message : " +
                            loginResponse.getString(APP_MSG_KEY));
                }
                String userToken = loginResponse.getString(ACCESS_TOKEN_KEY);
                // Example: an expires value of "3600" is parsed to 3600L and put under expires.
                long expires = Long.parseLong(loginResponse.getString(EXPIRES_KEY));

                bundle.putString("token", userToken);
                bundle.putLong("expires", expires);
                bundle.putBoolean("result", true);
            }
        } catch (IOException e) {
            // Both failure branches fill ErrorMessage and result=false before wrapping the cause
            // as ConnectionException or DataException.
            Log.i("Authentication", "error " + e);
            bundle.putString("ErrorMessage", INTERNAL_ERROR_TEXT);
            bundle.putBoolean("result", false);
            throw new ConnectionException(e);
        } catch (JSONException e) {
            Log.i("Malformed Json", "error " + e);
            bundle.putString("ErrorMessage", INTERNAL_ERROR_TEXT);
            bundle.putBoolean("result", false);
            throw new DataException(e);
        }
        return bundle;
    }
}
