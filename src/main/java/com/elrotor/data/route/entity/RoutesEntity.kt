/*
 * Serializable route response; absent fields decode to null or empty lists.
 */
package com.elrotor.data.route.entity

import kotlinx.serialization.Serializable

@Serializable
data class RoutesEntity(
    val code: String? = null,
    val routes: List<RouteEntity> = emptyList(),
    val waypoints: List<WaypointEntity> = emptyList(),
)
