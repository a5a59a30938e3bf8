/*
 * Creates an alerting period on a line for given days and a begin and end time, passing the stored
 * strings unchanged to MaRATP.createAlertingPeriod under the owner token that DefaultMaRatpAction
 * obtains.
 */
package com.lansavo.ratp.container.services.maratp.action;

import android.util.Log;

import com.lansavo.ratp.container.services.maratp.MaRATP;
import com.lansavo.ratp.container.services.maratp.MaRatpConnection;

import java.io.IOException;

import org.json.JSONException;
import org.json.JSONObject;

public class AlertingPeriodCreate extends DefaultMaRatpAction<JSONObject> {

    private static final String TAG = AlertingPeriodCreate.class.getSimpleName();

    private String mLine;
    private String mDays;
    private String mBegin;
    private String mEnd;

    public AlertingPeriodCreate(MaRatpConnection connection, String line, String days, String begin, String end) {
        super(connection);
        mLine = line;
        mDays = days;
        mBegin = begin;
        mEnd = end;
    }
    @Override
    protected JSONObject doMaRatpRequest(String ownerToken) throws IOException, JSONException {
        Log.d(TAG, "doMaRatpRequest: line=" + mLine + ";days=" + mDays + ";begin=" + mBegin + ";end=" + mEnd);

        // The two trailing arguments are always sent as empty strings; only line, days, begin and
        // end come from the caller.
        JSONObject jsonObject = MaRATP.createAlertingPeriod(ownerToken, mLine, mDays, mBegin, mEnd, "", "");
        return jsonObject;
    }
}
