/*
 * Carries one line, its alertable flag and its situations for kotlinx.serialization.
 */
package fr.galrotec.library.api.bff.generated.models

import kotlinx.serialization.Serializable

/**
 * Input may omit both null-defaulted fields; the other three are required.
 */
@Serializable
data class RemoteLineDetailedSituationsV11(
    val line: RemoteLineV14,
    val isAlertable: Boolean,
    val situations: List<RemoteDetailedSituationV7>,
    val editorialConfiguration: RemoteEditorialConfigurationV3? = null,
    val twitterUrl: String? = null,
)
