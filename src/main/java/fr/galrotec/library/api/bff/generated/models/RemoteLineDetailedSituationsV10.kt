/*
 * Bundles a line, its alertable flag and its detailed situations, with optional editorial
 * configuration and Twitter URL.
 */
package fr.galrotec.library.api.bff.generated.models

import kotlinx.serialization.Serializable

/**
 * With null defaults, editorialConfiguration and twitterUrl may be missing from decoded input
 * without failing.
 */
@Serializable
data class RemoteLineDetailedSituationsV10(
    val line: RemoteLineV14,
    val isAlertable: Boolean,
    val situations: List<RemoteDetailedSituationV7>,
    val editorialConfiguration: RemoteEditorialConfigurationV2? = null,
    val twitterUrl: String? = null,
)
