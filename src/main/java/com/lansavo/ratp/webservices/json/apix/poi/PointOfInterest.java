package com.lansavo.ratp.webservices.json.apix.poi;

import java.util.List;

/**
 * A point of interest as the apix POI search gives it (searchPoiById, searchPoiByCategory): id, name, position,
 * status, and its dynamic data as key/value pairs (e.g. "available_vls" for a bike station).
 */
public class PointOfInterest {

    private String id;
    private String name;
    private double latitude;
    private double longitude;
    private String status;
    private List<KeyValue> keyValues;

    public static class KeyValue {
        public String key;
        public String value;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public String getStatus() {
        return status;
    }

    public boolean containsKey(String key) {
        return getKeyValue(key) != null;
    }

    /** The value under key, or null when the point has none. */
    public String getKeyValue(String key) {
        if (keyValues != null) {
            for (KeyValue kv : keyValues) {
                if (kv != null && key.equals(kv.key)) {
                    return kv.value;
                }
            }
        }
        return null;
    }
}
