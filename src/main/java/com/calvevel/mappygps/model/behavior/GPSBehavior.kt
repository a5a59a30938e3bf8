/*
 * Describes the map settings for one way of travelling: the zoom range, tilt and default zoom, the
 * two altitude zooms, and switches for the speedometer, automatic recentering and two alerts.
 */
package com.calvevel.mappygps.model.behavior

interface GPSBehavior {

    val maximumZoom: Double
    val minimumZoom: Double
    val tilt: Float
    val zoomInAltitude: Double
    val zoomOutAltitude: Double
    val defaultZoom: Double

    fun shouldShowSpeedometer(): Boolean
    fun shouldRecenterAuto(): Boolean
    fun shouldActivateAlertDangerZone(): Boolean
    fun shouldAlertRouteEtaChanged(): Boolean
}
