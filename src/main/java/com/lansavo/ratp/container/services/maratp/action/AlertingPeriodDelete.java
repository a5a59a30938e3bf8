/*
 * Deletes one alerting period chosen by its numeric id through MaRATP.deleteAlertingPeriod, with
 * DefaultMaRatpAction providing the token and error handling.
 */
package com.lansavo.ratp.container.services.maratp.action;

import android.util.Log;

import com.lansavo.ratp.container.services.maratp.MaRATP;
import com.lansavo.ratp.container.services.maratp.MaRatpConnection;

import java.io.IOException;

import org.json.JSONException;
import org.json.JSONObject;

public class AlertingPeriodDelete extends DefaultMaRatpAction<JSONObject> {

    /**
     * Id of the period to delete, fixed at construction; being a primitive it is never null and is
     * sent as given, zero included.
     */
    private int mMegaloId;

    public AlertingPeriodDelete(MaRatpConnection connection, int megaloId) {
        super(connection);
        mMegaloId = megaloId;
    }

    private static final String TAG = AlertingPeriodDelete.class.getSimpleName();

    @Override
    protected JSONObject doMaRatpRequest(String ownerToken) throws IOException, JSONException {
        Log.d(TAG, "doMaRatpRequest: megaloId=" + mMegaloId);
        JSONObject jsonObject = MaRATP.deleteAlertingPeriod(ownerToken, mMegaloId );
        return jsonObject;
    }
}
