// Stand-in for Google Analytics v3's Tracker (not served): the hits it is sent go nowhere.
package com.google.analytics.tracking.android;

import java.util.HashMap;
import java.util.Map;

public class Tracker {

    private final Map<String, String> mFields = new HashMap<>();

    public void set(String key, String value) {
        mFields.put(key, value);
    }

    public String get(String key) {
        return mFields.get(key);
    }

    public void send(Map<String, String> hit) {
    }
}
