/*
 * Picks the map camera for a GPS behavior subtype, building a vehicle or walk camera bound to the
 * given MapboxMap and to the behavior itself.
 */
package com.calvevel.mappygps.utils.extensions

import com.mapbox.mapboxsdk.maps.MapboxMap
import com.mapbox.navigation.ui.camera.Camera
import com.calvevel.mappygps.model.behavior.GPSBehavior
import com.calvevel.mappygps.model.behavior.VehicleGPSBehavior
import com.calvevel.mappygps.model.behavior.WalkGPSBehavior
import com.calvevel.mappygps.model.camera.CalvevelVehicleCamera
import com.calvevel.mappygps.model.camera.CalvevelWalkCamera

internal fun GPSBehavior.toCamera(mapBoxMap: MapboxMap): Camera? =
    when (this) {
        is VehicleGPSBehavior -> CalvevelVehicleCamera(mapBoxMap, this)
        is WalkGPSBehavior -> CalvevelWalkCamera(mapBoxMap, this)
        else -> null
    }
