/*
 * Sends a full profile update for the connected user: identity, transport card, address, phones,
 * credentials, alert email and consent flags all travel in one MaRATP.updateUser call, with
 * DefaultMaRatpAction providing the token and checking the reply.
 */
package com.lansavo.ratp.container.services.maratp.action;

import android.util.Log;

import com.lansavo.ratp.container.services.maratp.MaRATP;
import com.lansavo.ratp.container.services.maratp.MaRatpConnection;

import java.io.IOException;

import org.json.JSONException;
import org.json.JSONObject;

public class UserUpdate extends DefaultMaRatpAction<JSONObject> {

    private static final String TAG = UserUpdate.class.getSimpleName();
    private String mCivility;
    private String mFirstname;
    private String mLastname;
    private String mMuteAlert;
    private String mFrequency;
    private String mTranstype;
    private String mTranscard;
    private String mNavigo;
    private String mAddr1;
    private String mAddr2;
    private String mAddr3;
    private String mPostcode;
    private String mCity;
    private String mCellphone;
    private String mLandphone;
    private String mPassword;
    private String mEmail;
    private String mAlertEmail;
    /**
     * The consent flags are primitives, so they are always sent as true or false; the string
     * fields may be null and are passed along unchanged.
     */
    private boolean mCgu;
    private boolean mOptinAlert;
    private boolean mOptinInfo;
    private boolean mOptinNewsLetter;

    /**
     * Order matters: this constructor takes transcard before transtype, while updateUser receives
     * transtype before transcard; each value goes into its matching field here, and the call below
     * passes them in its own order.
     */
    public UserUpdate(MaRatpConnection connection, String civility, String firstname, String lastname, String muteAlert, String frequency, String transcard, String transtype, String navigo, String addr1, String addr2, String addr3, String postcode, String city, String cellphone, String landphone, String password, String email, String alertEmail, boolean cgu, boolean optinAlert, boolean optinInfo, boolean optinNewsLetter) {
        super(connection);
        mCivility = civility;
        mFirstname = firstname;
        mLastname = lastname;
        mMuteAlert = muteAlert;
        mFrequency = frequency;
        mTranscard = transcard;
        mTranstype = transtype;
        mNavigo = navigo;
        mAddr1 = addr1;
        mAddr2 = addr2;
        mAddr3 = addr3;
        mPostcode = postcode;
        mCity = city;
        mCellphone = cellphone;
        mLandphone = landphone;
        mPassword = password;
        mEmail = email;
        mAlertEmail = alertEmail;
        mCgu = cgu;
        mOptinAlert = optinAlert;
        mOptinInfo = optinInfo;
        mOptinNewsLetter = optinNewsLetter;
    }

    @Override
    protected JSONObject doMaRatpRequest(String ownerToken) throws IOException, JSONException {
        // The log line shows names, email, alert settings and flags, but leaves out the password,
        // phones and address.
        Log.d(TAG, "doMaRatpRequest: firstname=" + mFirstname + ";lastname=" + mLastname + ";muteAlert=" + mMuteAlert + ";email=" + mEmail  + ";alertEmail=" + mAlertEmail + ";cgu=" + mCgu  + ";optinAlert=" + mOptinAlert + ";optinInfo=" + mOptinInfo + ";optinNewsLetter=" + mOptinNewsLetter);

        JSONObject jsonObject = MaRATP.updateUser(ownerToken, mCivility, mFirstname, mLastname, mMuteAlert, mFrequency, mTranstype, mTranscard, mNavigo, mAddr1, mAddr2, mAddr3, mPostcode, mCity, mCellphone, mLandphone, mPassword, mEmail, mAlertEmail, mCgu, mOptinAlert, mOptinInfo, mOptinNewsLetter);
        return jsonObject;
    }
}
