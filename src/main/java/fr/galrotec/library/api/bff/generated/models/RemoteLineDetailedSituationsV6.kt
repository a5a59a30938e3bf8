/*
 * Serializable model pairing a line with its detailed situations, alert flag, and optional
 * editorial configuration and Twitter URL.
 */
package fr.galrotec.library.api.bff.generated.models

import kotlinx.serialization.Serializable

/**
 * Fields defaulting to null may be absent when decoding.
 */
@Serializable
data class RemoteLineDetailedSituationsV6(
    val line: RemoteLineV13,
    val isAlertable: Boolean,
    val situations: List<RemoteDetailedSituationV3>,
    val editorialConfiguration: RemoteSituationEditorialConfigurationV1? = null,
    val twitterUrl: String? = null,
)
