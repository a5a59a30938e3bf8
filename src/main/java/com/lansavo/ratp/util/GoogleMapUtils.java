/*
 * Lazily created single instance that holds one ItineraryMapFragment and, as a map-ready callback,
 * turns on the my-location layer of the map it is handed.
 */
package com.lansavo.ratp.util;

import com.lansavo.ratp.fragments.ItineraryMapFragment;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;

public class GoogleMapUtils implements OnMapReadyCallback {

    private static GoogleMapUtils instance = null;
    private ItineraryMapFragment mapFragment;

    private GoogleMapUtils() {
        mapFragment = new ItineraryMapFragment();
    }

    /**
     * Synchronized so that concurrent first calls still create only one instance and one fragment.
     */
    public synchronized static GoogleMapUtils getInstance() {
        if (instance == null) {
            instance = new GoogleMapUtils();
        }
        return instance;
    }

    public ItineraryMapFragment getMapFragment() {
        return mapFragment;
    }

    @Override
    public void onMapReady(GoogleMap googleMap) {
        // Location permission must already be granted, or the map throws SecurityException.
        googleMap.setMyLocationEnabled(true);
    }

}
