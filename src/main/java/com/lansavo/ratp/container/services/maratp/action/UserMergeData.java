/*
 * Sends a JSON payload to be merged into the user's data and returns the raw stream from
 * MaRATP.mergeDataUser instead of a parsed JSON object.
 */
package com.lansavo.ratp.container.services.maratp.action;

import android.util.Log;

import com.lansavo.ratp.container.services.maratp.MaRATP;
import com.lansavo.ratp.container.services.maratp.MaRatpConnection;

import java.io.InputStream;

import org.json.JSONObject;

public class UserMergeData extends DefaultMaRatpAction<InputStream> {

    private static final String TAG = UserMergeData.class.getSimpleName();

    private JSONObject mData;

    public UserMergeData(MaRatpConnection connection, JSONObject data) {
        super(connection);
        mData = data;
    }
    @Override
    protected InputStream doMaRatpRequest(String ownerToken) {
        Log.d(TAG, "doMaRatpRequest: data=" + mData);

        InputStream response = MaRATP.mergeDataUser(ownerToken, mData);
        return response;
    }

    @Override
    protected boolean computeResponse(InputStream response, ActionState actionState) {
        return false;
    }
}
