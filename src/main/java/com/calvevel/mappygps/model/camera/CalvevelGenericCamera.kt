package com.calvevel.mappygps.model.camera

import com.mapbox.mapboxsdk.maps.MapboxMap
import com.mapbox.navigation.base.trip.model.RouteProgress
import com.mapbox.navigation.base.trip.model.getRemainingManeuverInstructions
import com.mapbox.navigation.ui.camera.DynamicCamera
import com.mapbox.navigation.ui.camera.RouteInformation
import com.calvevel.mappygps.model.behavior.GPSBehavior

open class CalvevelGenericCamera(
    mapboxMap: MapboxMap,
    private val behavior: GPSBehavior
) : DynamicCamera(mapboxMap) {

    companion object {
        private const val zoomSmoothingMillis = 1_000L

        // distance thresholds in meters
        private const val farDistance = 3_000.0       // > 3km → far zoom
        private const val nearStartDistance = 50.0     // ≤ 50m → just passed maneuver, stay closer
        private const val nearManeuverDistance = 100.0 // ≤ 100m → approaching maneuver
        private const val approachDistance = 150.0     // ≤ 150m total step length → short step
    }

    private var lastUpdateMillis = System.currentTimeMillis()
    private var lastZoom = behavior.defaultZoom

    /**
     * Captured once at construction, while defaultZoom and tilt are read from behavior on each
     * call.
     */
    private val zoomOutAltitude = behavior.zoomOutAltitude
    private val zoomInAltitude = behavior.zoomInAltitude

    private fun smoothZoom(zoom: Double): Double = System.currentTimeMillis().let {
        val delta = it - lastUpdateMillis

        // Snaps to the target once it equals the last settled zoom or a full second has passed;
        // only then are the time base and lastZoom updated.
        if(lastZoom == zoom || delta >= zoomSmoothingMillis) {
            lastUpdateMillis = it
            zoom.also { lastZoom = zoom }
        } else {
            // Linear blend measured from the last settled zoom, e.g. 15 toward 17 after 500 ms
            // gives 16.
            lastZoom + ((zoom - lastZoom) * delta / zoomSmoothingMillis)
        }
    }

    private fun calculateTargetZoom(routeProgress: RouteProgress): Double {
        // A null leg or step progress falls back to defaultZoom.
        val stepProgress = routeProgress.currentLegProgress?.currentStepProgress

        return stepProgress?.let {
            val distToEnd = it.distanceRemaining.toDouble()
            val distTraveled = it.distanceTraveled.toDouble()

            // Branches are tested in order and the first match wins, so more than 3 km left zooms
            // out even just after a maneuver.
            when {
                // far from end of current step → zoom out
                distToEnd > farDistance -> zoomOutAltitude
                // just passed maneuver and still close to start → stay closer
                distTraveled <= nearStartDistance && it.stepIndex > 0 -> zoomInAltitude
                // short step → zoom in
                distTraveled + distToEnd <= approachDistance -> zoomInAltitude
                // no more maneuver instructions remaining → zoom in
                it.getRemainingManeuverInstructions().let { instr ->
                    instr == null || instr.isEmpty()
                } -> zoomInAltitude
                // close to the only remaining maneuver instruction → zoom in
                it.getRemainingManeuverInstructions()?.let { instr ->
                    instr.size == 1 && instr.firstOrNull()?.distanceAlongGeometry()?.let { d -> distToEnd - d <= nearManeuverDistance } == true
                } == true -> zoomInAltitude
                // default zoom
                else -> behavior.defaultZoom
            }
        } ?: behavior.defaultZoom
    }

    override fun tilt(
        routeInformation: RouteInformation
    ): Double = behavior.tilt.toDouble()

    override fun zoom(
        routeInformation: RouteInformation
    ): Double = routeInformation.routeProgress?.let {
        smoothZoom(calculateTargetZoom(it))
    } ?: behavior.defaultZoom
}
