/*
 * Declares the account, access token, user and alert period operations used by
 * RetrofitMaRatpClient, with no Retrofit HTTP annotation on any method. Most methods return a Call
 * with a String body, while updateUserMuteAlert, deleteSearchHistory and the alert period methods
 * return a JSONObject directly. Every method except clientCredentialsAuthenticate,
 * ownerCredentialsAuthenticate and getUser takes an appToken first.
 */
package com.bramero.mobile.services.api.retrofit.calls;

import android.content.Context;

import org.json.JSONObject;

import retrofit2.Call;

public interface RetrofitMaRatpCalls {

    Call<String> clientCredentialsAuthenticate();

    Call<String> ownerCredentialsAuthenticateAnonymous(String appToken, Context context);

    Call<String> ownerCredentialsAuthenticate(String username, String password);

    Call<String> createAccessToken(String appToken, Context context, String regid);

    /**
     * This overload and the next differ only in their second argument: a Context here, a token
     * string below.
     */
    Call<String> updateAccessToken(String appToken, Context context, String regid, Boolean muteAlert);

    Call<String> updateAccessToken(String appToken, String token, String regid, Boolean muteAlert);

    Call<String> mergeDataUser(String appToken, JSONObject objectToSend);

    Call<String> getUser(String acccessToken);

    Call<String> createUserAnonymous(String appToken, Context context);

    Call<String> createUser(String appToken, String username, String password);

    /**
     * Every profile field, muteAlert included, is passed as a String, in the order civility,
     * names, alert settings, transport data, address, phones, password and emails.
     */
    Call<String> updateUser(String appToken,
                            String civility,
                            String firstname,
                            String lastname,
                            String muteAlert,
                            String frequency,
                            String transtype,
                            String transcard,
                            String navigo,
                            String addr1,
                            String addr2,
                            String addr3,
                            String postcode,
                            String city,
                            String cellphone,
                            String landphone,
                            String password,
                            String email,
                            String alertEmail);

    JSONObject updateUserMuteAlert(String appToken, Boolean muteAlert);

    JSONObject deleteSearchHistory(String appToken, int id);

    /**
     * Takes one begin and end time, whereas createAlertingPeriod below also takes a second begin_b
     * and end_b pair.
     */
    JSONObject createAlertingPeriodSimple(String appToken,
                                          String line,
                                          String stringDays,
                                          String begin,
                                          String end);

    JSONObject createAlertingPeriod(String appToken,
                                    String line,
                                    String stringDays,
                                    String begin,
                                    String end,
                                    String begin_b,
                                    String end_b);

    /**
     * Takes the same fields as createAlertingPeriod plus the id of the period to change.
     */
    JSONObject updateAlertingPeriod(String appToken,
                                    int id,
                                    String line,
                                    String stringDays,
                                    String begin,
                                    String end,
                                    String begin_b,
                                    String end_b);

    JSONObject deleteAlertingPeriod(String appToken, int id);

}
