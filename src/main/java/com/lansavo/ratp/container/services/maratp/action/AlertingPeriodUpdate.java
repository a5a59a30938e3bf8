/*
 * Replaces the line, days and time window of an existing alerting period chosen by id, built like
 * AlertingPeriodCreate but with the id as an extra leading argument to
 * MaRATP.updateAlertingPeriod.
 */
package com.lansavo.ratp.container.services.maratp.action;

import android.util.Log;

import com.lansavo.ratp.container.services.maratp.MaRATP;
import com.lansavo.ratp.container.services.maratp.MaRatpConnection;

import java.io.IOException;

import org.json.JSONException;
import org.json.JSONObject;

public class AlertingPeriodUpdate extends DefaultMaRatpAction<JSONObject> {

    private static final String TAG = AlertingPeriodUpdate.class.getSimpleName();

    private int mId;
    private String mLine;
    private String mDays;
    private String mBegin;
    private String mEnd;

    public AlertingPeriodUpdate(MaRatpConnection connection, int id, String line, String days, String begin, String end) {
        super(connection);
        mId = id;
        mLine = line;
        mDays = days;
        mBegin = begin;
        mEnd = end;
    }
    @Override
    protected JSONObject doMaRatpRequest(String ownerToken) throws IOException, JSONException {
        Log.d(TAG, "doMaRatpRequest: id=" + mId + ";line=" + mLine + ";days=" + mDays + ";begin=" + mBegin + ";end=" + mEnd);

        // As on creation, the last two arguments are fixed empty strings, so callers cannot set
        // them through this action.
        JSONObject jsonObject = MaRATP.updateAlertingPeriod(ownerToken, mId, mLine, mDays, mBegin, mEnd, "", "");
        return jsonObject;
    }
}
