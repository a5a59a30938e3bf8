/*
 * Carries one line, whether it is alertable, and its detailed situations as a kotlinx-serializable
 * model.
 */
package fr.galrotec.library.api.bff.generated.models

import kotlinx.serialization.Serializable

/**
 * Missing editorialConfiguration or twitterUrl keys decode to null, but the other three fields
 * must be present.
 */
@Serializable
data class RemoteLineDetailedSituationsV7(
    val line: RemoteLineV13,
    val isAlertable: Boolean,
    val situations: List<RemoteDetailedSituationV4>,
    val editorialConfiguration: RemoteEditorialConfigurationV2? = null,
    val twitterUrl: String? = null,
)
