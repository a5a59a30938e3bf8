/*
 * Lists the alerting periods of the connected account; no argument is needed beyond the owner
 * token DefaultMaRatpAction obtains before calling doMaRatpRequest.
 */
package com.lansavo.ratp.container.services.maratp.action;

import android.util.Log;

import com.lansavo.ratp.container.services.maratp.MaRATP;
import com.lansavo.ratp.container.services.maratp.MaRatpConnection;

import java.io.IOException;

import org.json.JSONException;
import org.json.JSONObject;

public class AlertingPeriodList extends DefaultMaRatpAction<JSONObject> {

    private static final String TAG = AlertingPeriodList.class.getSimpleName();

    public AlertingPeriodList(MaRatpConnection connection) {
        super(connection);
    }
    @Override
    protected JSONObject doMaRatpRequest(String ownerToken) throws IOException, JSONException {
        Log.d(TAG, "doMaRatpRequest");

        // The JSON is returned as received; success and error codes are read afterwards in
        // computeResponse.
        JSONObject jsonObject = MaRATP.listAlertingPeriod(ownerToken);
        return jsonObject;
    }
}
