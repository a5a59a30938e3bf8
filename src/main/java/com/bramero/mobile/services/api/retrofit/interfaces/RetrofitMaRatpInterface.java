/*
 * Implements MaRatpInterface on top of a RetrofitClient supplied by the caller and handed to the
 * parent RetrofitInterface. Every method shown returns null and sends no request, so a caller gets
 * null for each authentication, token, user and alert period operation and must handle it.
 */
package com.bramero.mobile.services.api.retrofit.interfaces;

import android.content.Context;

import com.bramero.mobile.services.api.interfaces.MaRatpInterface;
import com.bramero.mobile.services.api.retrofit.clients.RetrofitClient;

import org.json.JSONObject;

public class RetrofitMaRatpInterface extends RetrofitInterface implements MaRatpInterface {

    /**
     * The client is typed as a raw RetrofitClient, so a client of any calls type is accepted;
     * nothing in this class reads it.
     */
    public RetrofitMaRatpInterface(RetrofitClient retrofitClient) {
        super(retrofitClient);
    }

    @Override
    public JSONObject clientCredentialsAuthenticate() {
        return null;
    }

    @Override
    public JSONObject ownerCredentialsAuthenticateAnonymous(String appToken, Context context) {
        return null;
    }

    @Override
    public JSONObject ownerCredentialsAuthenticate(String username, String password) {
        return null;
    }

    @Override
    public JSONObject createAccessToken(String appToken, Context context, String regid) {
        return null;
    }

    @Override
    public JSONObject updateAccessToken(String appToken, Context context, String regid, Boolean muteAlert) {
        return null;
    }

    /**
     * This overload takes the token as a string instead of a Context.
     */
    @Override
    public JSONObject updateAccessToken(String appToken, String token, String regid, Boolean muteAlert) {
        return null;
    }

    @Override
    public JSONObject mergeDataUser(String appToken, JSONObject jsonObject) {
        return null;
    }

    @Override
    public JSONObject getUser(String appToken) {
        return null;
    }

    @Override
    public JSONObject createUserAnonymous(String appToken, Context context) {
        return null;
    }

    @Override
    public JSONObject createUser(String appToken, String username, String password) {
        return null;
    }

    /**
     * The parameter names differ from RetrofitMaRatpCalls.updateUser, but the order matches:
     * firstOrCompanyName for firstname, name for lastname, and so on through emailAlert for
     * alertEmail.
     */
    @Override
    public JSONObject updateUser(String appToken, String civility, String firstOrCompanyName, String name, String muteAlert, String alertFrequency, String transportationType, String transportationCardType, String navigoNumber, String addr1, String addr2, String addr3, String postCode, String city, String cellPhoneNumber, String landLineNumber, String password, String email, String emailAlert) {
        return null;
    }

    @Override
    public JSONObject updateUserMuteAlert(String appToken, Boolean muteAlert) {
        return null;
    }

    @Override
    public JSONObject deleteSearchHistory(String appToken, int id) {
        return null;
    }

    /**
     * start_1 and end_1 stand where RetrofitMaRatpCalls has begin and end; createAlertingPeriod
     * adds start_2 and end_2 for begin_b and end_b.
     */
    @Override
    public JSONObject createAlertingPeriodSimple(String appToken, String line, String stringDays, String start_1, String end_1) {
        return null;
    }

    @Override
    public JSONObject createAlertingPeriod(String appToken, String line, String stringDays, String start_1, String end_1, String start_2, String end_2) {
        return null;
    }

    @Override
    public JSONObject updateAlertingPeriod(String appToken, int id, String line, String stringDays, String start_1, String end_1, String start_2, String end_2) {
        return null;
    }

    @Override
    public JSONObject deleteAlertingPeriod(String appToken, int id) {
        return null;
    }

}
