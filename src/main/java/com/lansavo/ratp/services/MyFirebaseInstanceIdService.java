package com.lansavo.ratp.services;

import android.content.Context;
import android.content.Intent;
import android.support.v4.content.LocalBroadcastManager;
import android.text.TextUtils;
import android.util.Log;

import com.lansavo.ratp.helper.PrefsHelper;
import com.google.firebase.iid.FirebaseInstanceId;
import com.google.firebase.iid.FirebaseInstanceIdService;

public class MyFirebaseInstanceIdService extends FirebaseInstanceIdService {

    public static final String REGISTRATION_COMPLETE = "registrationComplete";
    private static final String TAG = "MyInstanceIDLS";

    /**
     * Called when the InstanceID token is updated, including when it is initially generated.
     */
    @Override
    public void onTokenRefresh() {
        // Get updated InstanceID token.
        String refreshedToken = FirebaseInstanceId.getInstance().getToken();
        // Only the event is logged, never the token value.
        Log.d(TAG, "Refreshed token received");

        // Stored before the broadcast so receivers can read the new token from the preferences.
        sendRegistrationToServer(refreshedToken);

        // Notify that registration has completed.
        Intent registrationComplete = new Intent(REGISTRATION_COMPLETE);
        LocalBroadcastManager.getInstance(this).sendBroadcast(registrationComplete);
    }

    /**
     * Stores the registration token in the preferences.
     *
     * @param token The new token.
     */
    private void sendRegistrationToServer(String token) {
        Context ctx = getApplicationContext();

        // A null or empty token is not stored and the earlier one is kept, but the broadcast is
        // still sent.
        if (token != null && !TextUtils.isEmpty(token)) {
            PrefsHelper.storePushId(ctx, token);
        }
    }
}
