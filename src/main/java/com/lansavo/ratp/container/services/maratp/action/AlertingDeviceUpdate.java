/*
 * Updates an alerting device's push id and mute flag, in one of two modes set by the constructor
 * used: one identifies the device through an application context, the other through an explicit
 * guid. DefaultMaRatpAction supplies the token and reads the reply.
 */
package com.lansavo.ratp.container.services.maratp.action;

import android.content.Context;
import android.util.Log;

import com.lansavo.ratp.container.services.maratp.MaRATP;
import com.lansavo.ratp.container.services.maratp.MaRatpConnection;

import java.io.IOException;

import org.json.JSONException;
import org.json.JSONObject;

public class AlertingDeviceUpdate extends DefaultMaRatpAction<JSONObject> {

    private static final String TAG = AlertingDeviceUpdate.class.getSimpleName();

    private Context mApplicationContext;
    private String mGuid;
    private String mPushId;
    /**
     * Boxed, so it may be null, and it is handed to MaRATP as given.
     */
    private Boolean mMuteAlert;

    public AlertingDeviceUpdate(Context applicationContext, MaRatpConnection connection, String pushId, Boolean muteAlert) {
        super(connection);
        mApplicationContext = applicationContext.getApplicationContext();
        mPushId = pushId;
        mMuteAlert = muteAlert;
    }

    /**
     * Guid mode: leaves mApplicationContext null, which is the test doMaRatpRequest uses to pick
     * the guid-based call.
     */
    public AlertingDeviceUpdate(MaRatpConnection connection, String guid, String pushId, Boolean muteAlert) {
        super(connection);
        mGuid = guid;
        mPushId = pushId;
        mMuteAlert = muteAlert;
    }
    @Override
    protected JSONObject doMaRatpRequest(String ownerToken) throws IOException, JSONException {
        JSONObject jsonObject;
        // A null context means the guid constructor built this action; for example new
        // AlertingDeviceUpdate(conn, "g1", "p1", true) takes this branch, while the context
        // constructor, which leaves mGuid null, goes to the else branch.
        if(mApplicationContext == null) {
            Log.d(TAG, "doMaRatpRequest: guid=" + mGuid + ";pushId=" + mPushId + ";muteAlert=" + mMuteAlert);
            jsonObject = MaRATP.alertingDeviceUpdate(ownerToken, mGuid, mPushId, mMuteAlert);
        } else {
            Log.d(TAG, "doMaRatpRequest: pushId=" + mPushId + ";muteAlert=" + mMuteAlert);
            jsonObject = MaRATP.alertingDeviceUpdate(mApplicationContext, ownerToken, mPushId, mMuteAlert);
        }
        return jsonObject;
    }
}
