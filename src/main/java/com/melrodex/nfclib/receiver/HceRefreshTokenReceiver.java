/*
 * Abstract receiver that routes token broadcasts to subclass callbacks. A refreshed event calls
 * onTokenRefreshed with its expiry time as a Date, and an expired event calls onTokenExpired.
 * Subclasses must implement the expiry handler, while the refresh handler does nothing unless
 * overridden.
 */
package com.melrodex.nfclib.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import java.util.Date;

public abstract class  HceRefreshTokenReceiver extends BroadcastReceiver {

    public static final String ACTION_HCE_TOKEN_REFRESHED = "com.melrodex.nfcagent.ACTION_HCE_TOKEN_REFRESHED";
    public static final String ACTION_HCE_TOKEN_EXPIRED = "com.melrodex.nfcagent.ACTION_HCE_TOKEN_EXPIRED";
    public static final String EXTRA_SERVICE_ID = "serviceID";
    public static final String EXTRA_EXPIRATION_TIMESTAMP = "expirDate";


    @Override
    public void onReceive(Context context, Intent intent) {
        if (intent == null) {
            return;
        }
        // Read before the action check so both branches share it; it is -1 when the extra is
        // missing.
        int serviceId = intent.getIntExtra(EXTRA_SERVICE_ID, -1);
        if(ACTION_HCE_TOKEN_REFRESHED.equals(intent.getAction())){
            long expirationTimestamp = intent.getLongExtra(EXTRA_EXPIRATION_TIMESTAMP, 0);
            // A missing or non-positive timestamp (the default is 0) drops the refresh event
            // entirely, so onTokenRefreshed never receives an epoch date.
            if(expirationTimestamp > 0){
                onTokenRefreshed(context, serviceId, new Date(expirationTimestamp));
            }
        }
        if(ACTION_HCE_TOKEN_EXPIRED.equals(intent.getAction())){
            onTokenExpired(context, serviceId);
        }

    }

    public abstract void onTokenExpired(Context context, int serviceID);

    public void onTokenRefreshed(Context context, int serviceID, Date newExpirationDate){

    }
}
