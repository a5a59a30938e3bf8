package com.elrotor.domain.navigation.model

/**
 * A control or carpool zone ahead. distance is where the zone ends, measured along the route from
 * its start.
 */
data class NavigationZone(
    val distance: Double,
    val text: String?,
    val shortText: String?,
)
