/*
 * The origin, destination and list of steps of a route request. @Serializable lets
 * kotlinx.serialization encode and decode it.
 */
package com.elrotor.domain.route.model

import com.elrotor.domain.itinerary.model.Destination
import com.elrotor.domain.itinerary.model.Origin
import com.elrotor.domain.itinerary.model.Step
import kotlinx.serialization.Serializable

@Serializable
data class RouteRequestDomain(
    val origin: Origin,
    val destination: Destination,
    val steps: List<Step>,
)
