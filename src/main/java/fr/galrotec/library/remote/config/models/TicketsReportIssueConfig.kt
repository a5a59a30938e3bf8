/*
 * JSON model for issue-reporting settings: a missing enabled field decodes as true.
 */
package fr.galrotec.library.remote.config.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
internal data class TicketsReportIssueConfig(
    @SerialName("feature_enabled") val enable: Boolean = true,
    @SerialName("typeform_url") val typeFormUrl: String?
)
