/*
 * Converts camera UI models into MapLibre types. Padding becomes an array, bounds become
 * LatLngBounds, and a camera becomes a CameraPosition. Centered cameras are built directly;
 * bounding boxes ask the map for a position that fits them.
 */
package com.garlano.designsystem.components.map.camera

import com.garlano.designsystemmodels.components.map.LatLngBoundsUiModel
import com.garlano.designsystemmodels.components.map.camera.CameraPaddingUiModel
import com.garlano.designsystemmodels.components.map.camera.CameraUi
import org.maplibre.android.camera.CameraPosition
import org.maplibre.android.geometry.LatLng
import org.maplibre.android.geometry.LatLngBounds
import org.maplibre.android.maps.MapLibreMap

/**
 * The left, top, right, bottom order is the one both CameraPosition.Builder.padding and
 * getCameraForLatLngBounds expect. The bounding-box path truncates each value to Int, so 12.7
 * becomes 12.
 */
fun CameraPaddingUiModel.toArray(): DoubleArray = doubleArrayOf(left, top, right, bottom)

/**
 * LatLngBounds.from takes north, east, south and west, in that order.
 */
fun LatLngBoundsUiModel.toLatLngBounds(): LatLngBounds =
    LatLngBounds.from(latitudeNorth, longitudeEast, latitudeSouth, longitudeWest)

/**
 * The fixed position a camera asks for; the tracking cameras follow the location component
 * instead and give none.
 */
fun CameraUi.toCameraPosition(map: MapLibreMap): CameraPosition? = when (this) {
    is CameraUi.Centered -> CameraPosition.Builder()
        .target(LatLng(latitude, longitude))
        .zoom(zoom)
        .tilt(pitch)
        .padding(padding.toArray())
        .build()

    is CameraUi.BoundingBox -> map.getCameraForLatLngBounds(
        bounds.toLatLngBounds(),
        padding.toArray().map { it.toInt() }.toIntArray(),
        direction,
        pitch,
    )

    is CameraUi.TrackingUserLocation,
    is CameraUi.TrackingUserLocationWithBearing -> null
}
