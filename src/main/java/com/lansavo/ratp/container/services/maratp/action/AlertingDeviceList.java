/*
 * Fetches the alerting devices linked to the account: DefaultMaRatpAction.execute obtains the
 * owner token, calls doMaRatpRequest, then checks the returned JSON for error codes before handing
 * it back.
 */
package com.lansavo.ratp.container.services.maratp.action;

import android.util.Log;

import com.lansavo.ratp.container.services.maratp.MaRATP;
import com.lansavo.ratp.container.services.maratp.MaRatpConnection;

import java.io.IOException;

import org.json.JSONException;
import org.json.JSONObject;

public class AlertingDeviceList extends DefaultMaRatpAction<JSONObject> {

    private static final String TAG = AlertingDeviceList.class.getSimpleName();

    public AlertingDeviceList(MaRatpConnection connection) {
        super(connection);
    }

    @Override
    protected JSONObject doMaRatpRequest(String ownerToken) throws IOException, JSONException {
        Log.d(TAG, "doMaRatpRequest");

        // Only the token is sent; the JSON is returned as received and is judged afterwards in
        // computeResponse.
        JSONObject jsonObject = MaRATP.alertingDeviceList(ownerToken);
        return jsonObject;
    }
}
