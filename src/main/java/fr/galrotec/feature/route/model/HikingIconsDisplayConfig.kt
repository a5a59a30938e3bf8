/*
 * Holds two Long thresholds decoded from JSON by kotlinx.serialization under snake_case keys; any
 * key absent from the input falls back to its companion default.
 */
package fr.galrotec.feature.route.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class HikingIconsDisplayConfig(
    @SerialName("minimum_duration_at_extremities_threshold")
    val minimumDurationAtExtremitiesThreshold: Long = MINIMUM_DURATION_EXTREMITIES_THRESHOLD_DEFAULT,
    @SerialName("minimum_duration_at_connections_threshold")
    val minimumDurationAtConnectionsThreshold: Long = MINIMUM_DURATION_CONNECTIONS_THRESHOLD_DEFAULT,
) {
    /**
     * Internal visibility limits direct use of these defaults to this module.
     */
    internal companion object {
        const val MINIMUM_DURATION_CONNECTIONS_THRESHOLD_DEFAULT: Long = 10L
        const val MINIMUM_DURATION_EXTREMITIES_THRESHOLD_DEFAULT: Long = 5L
    }
}
