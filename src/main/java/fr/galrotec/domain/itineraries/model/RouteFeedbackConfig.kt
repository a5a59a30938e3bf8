/*
 * Carries route feedback settings decoded from snake_case keys; a missing flag decodes as false.
 */
package fr.galrotec.domain.itineraries.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class RouteFeedbackConfig(
    @SerialName("feature_enabled") val featureEnabled: Boolean = false,
    @SerialName("typeform_url") val typeformUrl: String = ""
)
