/*
 * Sets up MapLibre's on-map location display and turns a UI location model into a platform
 * Location. initializeLocationComponent returns early until the map has a style, then builds an
 * engine request, the look options and the activation options around the given engine, and
 * activates the component. The location is only shown when fine or coarse location permission is
 * granted. toAndroidLocation copies the position and accuracy, plus the course when there is one,
 * into a new Location.
 */
package com.garlano.designsystem.components.map

import android.Manifest
import android.annotation.SuppressLint
import android.content.Context
import android.content.pm.PackageManager
import android.location.Location
import android.util.Log
import com.garlano.designsystem.R
import com.garlano.designsystemmodels.components.map.LocationUiModel
import org.maplibre.android.location.LocationComponentActivationOptions
import org.maplibre.android.location.LocationComponentOptions
import org.maplibre.android.location.engine.LocationEngine
import org.maplibre.android.location.engine.LocationEngineRequest
import org.maplibre.android.maps.MapLibreMap
import org.maplibre.android.maps.MapView

private fun Context.hasCoarseLocationPermission(): Boolean =
    checkSelfPermission(
        Manifest.permission.ACCESS_COARSE_LOCATION
    ) == PackageManager.PERMISSION_GRANTED

private fun Context.hasFineLocationPermission(): Boolean =
    checkSelfPermission(
        Manifest.permission.ACCESS_FINE_LOCATION
    ) == PackageManager.PERMISSION_GRANTED

@SuppressLint("MissingPermission")
internal fun initializeLocationComponent(
    mapView: MapView,
    map: MapLibreMap,
    engine: LocationEngine?
) {
    val context = mapView.context
    // Activation needs a loaded style, so with no style yet the function returns without
    // activating anything.
    val style = map.style ?: return

    val locationComponent = map.locationComponent
    // Updates come every 1000 ms, at most every 500 ms, batched for no more than 1000 ms; zero
    // displacement means a fix is delivered even when the device has not moved.
    val engineRequest = LocationEngineRequest.Builder(1000L)
        .setPriority(LocationEngineRequest.PRIORITY_HIGH_ACCURACY)
        .setFastestInterval(500L)
        .setDisplacement(0f)
        .setMaxWaitTime(1000L)
        .build()
    val componentOptions = LocationComponentOptions
        .builder(context)
        .gpsDrawable(R.drawable.ic_compass)
        .build()
    val activationOptions = LocationComponentActivationOptions
        .builder(context, style)
        .locationEngine(engine)
        .locationComponentOptions(componentOptions)
        .locationEngineRequest(engineRequest)
        .build()

    locationComponent.activateLocationComponent(activationOptions)

    // Activation above runs whether or not permission is held; only showing the location depends
    // on it, and either permission is enough.
    if (context.hasFineLocationPermission() || context.hasCoarseLocationPermission()) {
        locationComponent.isLocationComponentEnabled = true
    } else {
        Log.w("MapLibre", "LocationEngine provided, but permission not granted")
    }
}

internal fun LocationUiModel.toAndroidLocation(): Location =
    Location(provider).apply {
        latitude = position.latitude
        longitude = position.longitude
        accuracy = horizontalAccuracy.toFloat()

        // Bearing is set only when a course exists; a course without an accuracy leaves the
        // bearing accuracy unset.
        courseOverGround?.let { course ->
            bearing = course.degrees.toFloat()
            course.accuracy?.let { bearingAccuracyDegrees = it.toFloat() }
        }
    }
