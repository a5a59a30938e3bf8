/*
 * Declares map callbacks: readiness with the GoogleMap, camera movement and its end, marker and
 * map clicks, and proximity marker changes.
 */
package com.lansavo.ratp.listener;

import com.lansavo.ratp.views.map.MarkerInfo;
import com.google.android.gms.maps.GoogleMap;

import java.util.ArrayList;

public interface GoogleMapListener {

    public static final int CITYSCOOT = 1;
    public static final int POI = 2;
    public static final int ZOOM = 3;

    public void onGoogleMapReady(GoogleMap googleMap);

    public void onGoogleMapCameraChange();

    public void onGoogleMapCameraChangeFinished();

    public void onMarkerClick(MarkerInfo markerInfo);

    /**
     * Carries the markers with the displayed range in metres and whether proximity search is
     * visible.
     */
    public void onProximityMarkersChanged(ArrayList<MarkerInfo> markerInfos, int displayedZoneRangeMeters, boolean isProximitySearchVisible);

    public void onMapClick();
}
