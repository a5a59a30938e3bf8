// Stand-in for Firebase Instance ID (firebase-iid; its closure is not served: firebase-installations 17.2 is missing): the service told when the app's token changes.
package com.google.firebase.iid;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public abstract class FirebaseInstanceIdService extends Service {

    public void onTokenRefresh() {
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
