/*
 * Serializable starting point whose transport mode is always set, while position and route type
 * are nullable and may be absent.
 */
package com.elrotor.domain.itinerary.model

import com.elrotor.domain.location.model.PositionDomain
import com.elrotor.domain.route.model.RouteTypeDomain
import com.elrotor.domain.route.model.TransportModeDomain
import kotlinx.serialization.Serializable

@Serializable
data class Origin(
    val position: PositionDomain?,
    val transportMode: TransportModeDomain,
    val routeType: RouteTypeDomain?
)
