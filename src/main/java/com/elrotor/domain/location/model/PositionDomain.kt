/*
 * Serializable latitude and longitude pair whose altitude is optional and defaults to null.
 */
package com.elrotor.domain.location.model

import kotlinx.serialization.Serializable

@Serializable
data class PositionDomain(
    val latitude: Double,
    val longitude: Double,
    val altitude: Double? = null
)
