/*
 * Gives the walking settings: zoom from 1 to 20, and the same tilt, default zoom and altitude
 * zooms as the vehicle settings. Only automatic recentering is on. The speedometer, danger-zone
 * alerts and ETA-change alerts are off.
 */
package com.calvevel.mappygps.model.behavior

class WalkGPSBehavior : GPSBehavior {

    companion object {

        /**
         * These private constants share names with the overridden properties. The getters must
         * qualify them with WalkGPSBehavior, because an unqualified name resolves to the property
         * itself and the getter would then recurse.
         */
        private const val maximumZoom = 20.0
        private const val tilt = 45.0
        private const val defaultZoom = 16.0
        const val ALTITUDE_IN_ZOOM = 17.0
        const val ALTITUDE_OUT_ZOOM = 15.0
    }

    override val maximumZoom: Double
        get() = WalkGPSBehavior.maximumZoom
    override val minimumZoom: Double
        get() = 1.0
    override val tilt: Float
        get() = WalkGPSBehavior.tilt.toFloat()
    override val zoomInAltitude: Double
        get() = ALTITUDE_IN_ZOOM
    override val zoomOutAltitude: Double
        get() = ALTITUDE_OUT_ZOOM
    override val defaultZoom: Double
        get() = WalkGPSBehavior.defaultZoom

    override fun shouldShowSpeedometer() = false

    override fun shouldRecenterAuto() = true

    override fun shouldActivateAlertDangerZone() = false

    override fun shouldAlertRouteEtaChanged() = false
}
