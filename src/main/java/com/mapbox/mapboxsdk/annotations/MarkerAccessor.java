package com.mapbox.mapboxsdk.annotations;

import android.content.Context;

import androidx.annotation.Nullable;

import com.mapbox.mapboxsdk.maps.MapView;

/**
 * Reaches the map view of a marker, which Annotation keeps protected: this class sits in the
 * annotations package for that (the older map's counterpart of com.garbetix.sdk.annotations.MarkerAccessor).
 */
public final class MarkerAccessor {

    private MarkerAccessor() {
    }

    /**
     * The context of the map view the marker is shown on, or null for a marker on no map view.
     */
    @Nullable
    public static Context getContext(@Nullable Marker marker) {
        if (marker == null) {
            return null;
        }
        MapView mapView = marker.getMapView();
        return mapView != null ? mapView.getContext() : null;
    }
}
