/*
 * Feedback settings decoded from JSON; when keys are missing, the feature stays disabled and the
 * URL takes its default.
 */
package fr.galrotec.feature.route.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class RouteFeedbackConfig(
    @SerialName("feature_enabled")
    val featureEnabled: Boolean = false,
    @SerialName("typeform_url")
    val typeformUrl: String = "",
)
