/*
 * Gives the vehicle settings: zoom from 1 to 18, default zoom 16, altitude zooms of 17 in and 15
 * out, and a 45-degree tilt. All four switches return true.
 */
package com.calvevel.mappygps.model.behavior

class VehicleGPSBehavior : GPSBehavior {

    companion object {

        const val ALTITUDE_IN_ZOOM = 17.0
        const val ALTITUDE_OUT_ZOOM = 15.0
        const val DEFAULT_TILT = 45.0
        const val DEFAULT_ZOOM = 16.0
    }

    override val maximumZoom: Double
        get() = 18.0
    override val minimumZoom: Double
        get() = 1.0
    /**
     * DEFAULT_TILT is stored as a Double, so toFloat() turns 45.0 into 45.0f to match the Float
     * property.
     */
    override val tilt: Float
        get() = DEFAULT_TILT.toFloat()
    override val zoomInAltitude: Double
        get() = ALTITUDE_IN_ZOOM
    override val zoomOutAltitude: Double
        get() = ALTITUDE_OUT_ZOOM
    override val defaultZoom: Double
        get() = DEFAULT_ZOOM

    override fun shouldShowSpeedometer() = true

    override fun shouldRecenterAuto() = true

    override fun shouldActivateAlertDangerZone() = true

    override fun shouldAlertRouteEtaChanged() = true
}
