/*
 * Serializable waypoint record pairing an optional name with a list of coordinate values.
 */
package com.elrotor.data.route.entity

import kotlinx.serialization.Serializable

@Serializable
data class WaypointEntity(
    val name: String?,
    val location: List<Double>
)
