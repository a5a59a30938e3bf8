// Stand-in for MapLibre Navigation core (not served by the registry): the navigator's options.
package org.maplibre.navigation.core.navigation

data class MapLibreNavigationOptions(
    val maxManipulatedCourseAngle: Double = 25.0,
    val userLocationSnapDistance: Double = 20.0,
    val secondsBeforeReroute: Int = 3,
    val defaultMilestonesEnabled: Boolean = true,
    val snapToRoute: Boolean = true,
    val enableOffRouteDetection: Boolean = true,
    val roundingIncrement: Int = 50,
    val locationAcceptableAccuracyInMetersThreshold: Int = 100,
)
