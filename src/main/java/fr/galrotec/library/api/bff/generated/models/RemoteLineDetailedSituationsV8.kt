/*
 * Serializable model pairing a line with its detailed situations and whether it can be alerted on.
 */
package fr.galrotec.library.api.bff.generated.models

import kotlinx.serialization.Serializable

/**
 * Absent optional fields decode to null.
 */
@Serializable
data class RemoteLineDetailedSituationsV8(
    val line: RemoteLineV14,
    val isAlertable: Boolean,
    val situations: List<RemoteDetailedSituationV5>,
    val editorialConfiguration: RemoteEditorialConfigurationV2? = null,
    val twitterUrl: String? = null,
)
