/*
 * Serializable itinerary point that pairs a position with its transport mode and an optional,
 * nullable route type.
 */
package com.elrotor.domain.itinerary.model

import com.elrotor.domain.location.model.PositionDomain
import com.elrotor.domain.route.model.RouteTypeDomain
import com.elrotor.domain.route.model.TransportModeDomain

import kotlinx.serialization.Serializable

@Serializable
data class Step(
    val position: PositionDomain,
    val transportMode: TransportModeDomain,
    val routeType: RouteTypeDomain?
)
