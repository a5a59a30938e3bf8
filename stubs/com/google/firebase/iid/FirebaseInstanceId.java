// Stand-in for Firebase Instance ID (firebase-iid; its closure is not served: firebase-installations 17.2 is missing): the token the phone's push service handed the app, none until it does.
package com.google.firebase.iid;

public class FirebaseInstanceId {
    private static final FirebaseInstanceId INSTANCE = new FirebaseInstanceId();
    private volatile String token;

    public static FirebaseInstanceId getInstance() {
        return INSTANCE;
    }

    public String getToken() {
        return token;
    }

    /** The phone's push service's part (the host's): it hands the app its registration token. */
    public static void pushServiceToken(String token) {
        INSTANCE.token = token;
    }
}
