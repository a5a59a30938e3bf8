/*
 * Registers the device's push identifier with the MaRATP account as a single action;
 * DefaultMaRatpAction supplies the owner token, retries and error checks, and this class only
 * forwards the stored push id and an application context to MaRATP.alertingDeviceCreate.
 */
package com.lansavo.ratp.container.services.maratp.action;

import android.content.Context;
import android.util.Log;

import com.lansavo.ratp.container.services.maratp.MaRATP;
import com.lansavo.ratp.container.services.maratp.MaRatpConnection;

import java.io.IOException;

import org.json.JSONException;
import org.json.JSONObject;

public class AlertingDeviceCreate extends DefaultMaRatpAction<JSONObject> {

    private static final String TAG = AlertingDeviceCreate.class.getSimpleName();

    private Context mApplicationContext;
    private String mPushId;

    public AlertingDeviceCreate(Context applicationContext, MaRatpConnection connection, String pushId) {
        super(connection);
        // Keeps the application context instead of the given one, so the action does not hold a
        // shorter-lived context such as an activity.
        mApplicationContext = applicationContext.getApplicationContext();
        mPushId = pushId;
    }
    @Override
    protected JSONObject doMaRatpRequest(String ownerToken) throws IOException, JSONException {
        Log.d(TAG, "doMaRatpRequest: pushId=" + mPushId);

        JSONObject jsonObject = MaRATP.alertingDeviceCreate(mApplicationContext, ownerToken, mPushId);
        return jsonObject;
    }
}
