package com.calvevel.map

import com.mapbox.mapboxsdk.maps.MapView
import com.mapbox.mapboxsdk.maps.MapboxMap

// Provides access to mapController / mapboxMap / mapView and waypoint marker cleanup.
class CalvevelGPSHelper(private val mapFragment: CalvevelMapFragment) {

    /**
     * The getter reads the fragment's controller on every access, so a replaced controller is
     * picked up.
     */
    private val mapController: MapControllerImpl
        get() = mapFragment.mMapController

    fun getMapBoxMap(): MapboxMap = mapController.mInternalMapController

    fun getMapView(): MapView = mapFragment.mMapView

    /** Clears a list of CalvevelMarker waypoints from the map */
    fun removeWaypointsMarker(waypointsCalvevelMarker: MutableList<CalvevelMarker>, withRefresh: Boolean = false) {
        // This empties the caller's list and also clears every marker on the controller, not only
        // these waypoints.
        waypointsCalvevelMarker.clear()
        mapController.clearMarkers()
        if (withRefresh) {
            mapController.refreshMarkerSymbolLayer()
        }
    }
}
