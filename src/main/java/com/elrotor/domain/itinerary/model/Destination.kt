/*
 * Serializable destination wrapping one required, non-null position, unlike the origin's nullable
 * one.
 */
package com.elrotor.domain.itinerary.model

import com.elrotor.domain.location.model.PositionDomain
import kotlinx.serialization.Serializable

@Serializable
data class Destination(
    val position: PositionDomain
)
