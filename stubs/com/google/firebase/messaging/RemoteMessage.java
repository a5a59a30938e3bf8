// Stand-in for Firebase Cloud Messaging (its closure is not served: firebase-installations 17.2 is missing): a message's data map.
package com.google.firebase.messaging;

import java.util.HashMap;
import java.util.Map;

public final class RemoteMessage {
    private final Map<String, String> data;

    public RemoteMessage(Map<String, String> data) {
        this.data = data == null ? new HashMap<>() : data;
    }

    public Map<String, String> getData() {
        return data;
    }
}
