/*
 * Carries two duration thresholds from serialized config; absent keys fall back to 5 and 10.
 */
package fr.galrotec.domain.itineraries.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Serialized keys use snake_case, and the properties use camelCase.
 */
@Serializable
data class HikingIconsDisplayConfig (

    @SerialName("minimum_duration_at_extremities_threshold")
    val minimumDurationAtExtremitiesThreshold : Long = 5,

    @SerialName("minimum_duration_at_connections_threshold")
    val minimumDurationAtConnectionsThreshold : Long = 10
)
