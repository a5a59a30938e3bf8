package com.calvevel.mappygps.model.camera

import com.mapbox.mapboxsdk.maps.MapboxMap
import com.calvevel.mappygps.model.behavior.GPSBehavior

/**
 * Adds nothing to CalvevelGenericCamera; zoom and tilt come only from the given behavior.
 */
class CalvevelWalkCamera(
    mapboxMap: MapboxMap,
    behavior: GPSBehavior
) : CalvevelGenericCamera(mapboxMap, behavior)
