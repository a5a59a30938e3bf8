/*
 * Declares the account service calls: authentication with client credentials, with an email and
 * password, or anonymously with a device id; access token creation and refresh; creating, reading,
 * updating and merging user data; muting alerts; managing alerting periods; and deleting search
 * history. Every call returns a raw JSONObject and leaves parsing to the caller. The RETURN_
 * constants are result codes shared with implementations.
 */
package com.bramero.mobile.services.api.interfaces;

import android.content.Context;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import org.json.JSONObject;

public interface MaRatpInterface {

    /**
     * The codes run from 0 to 5 but are not listed in numeric order, so compare them by name
     * rather than by size.
     */
    int RETURN_OK                       = 1;
    int RETURN_CONNECTED                = 5;
    int RETURN_FAIL                     = 0;
    int RETURN_FAIL_CONNECTION          = 2;
    int RETURN_FAIL_RESPONSE_INCORRECT  = 3;
    int RETURN_VALID_TOKEN_NEEDED       = 4;

    /**
     * Source retention means this annotation is dropped at compile time and has no effect at
     * runtime.
     */
    @Retention(RetentionPolicy.SOURCE)
    @interface ReturnMaRatpType{}

    JSONObject clientCredentialsAuthenticate();

    JSONObject ownerCredentialsAuthenticate(String email, String password);

    JSONObject ownerCredentialsAuthenticateAnonymous(String deviceId, Context context);

    JSONObject createAccessToken(String token, Context context, String grantType);

    /**
     * The two overloads differ only in taking a Context or a client id string.
     */
    JSONObject updateAccessToken(String refreshToken, Context mContext, String grantType, Boolean unused);

    JSONObject updateAccessToken(String refreshToken, String clientId, String grantType, Boolean unused);

    JSONObject createUser(String email, String password, String password_confirm);

    JSONObject createUserAnonymous(String deviceId, Context context);

    /**
     * All parameters are Strings, so swapping two of them still compiles; argument order must be
     * checked by hand.
     */
    JSONObject updateUser(String token, String login, String email, String gender, String first_name, String last_name,
                         String birth_date, String address, String zip_code, String city, String country,
                         String home_phone, String work_phone, String mobile_phone, String vehicle,
                         String alerts_for_lines_included, String alerts_for_lines_excluded,
                         String informations_for_lines_included, String informations_for_lines_excluded);

    JSONObject getUser(String token);

    JSONObject mergeDataUser(String token, JSONObject data);

    JSONObject updateUserMuteAlert(String token, Boolean mute);

    JSONObject createAlertingPeriod(String token, String name, String lines, String days, String startTime,
                                    String endTime, String type);

    JSONObject createAlertingPeriodSimple(String token, String lines, String days, String startTime,
                                          String endTime);

    JSONObject updateAlertingPeriod(String token, int alertingPeriodId, String name, String lines, String days,
                                    String startTime, String endTime, String type);

    JSONObject deleteAlertingPeriod(String token, int alertingPeriodId);

    JSONObject deleteSearchHistory(String token, int searchHistoryId);

}
