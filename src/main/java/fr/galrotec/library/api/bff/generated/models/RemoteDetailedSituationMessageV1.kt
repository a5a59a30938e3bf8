/*
 * Serializable situation message with plain text and an optional HTML form that may be omitted.
 */
package fr.galrotec.library.api.bff.generated.models

import kotlinx.serialization.Serializable

@Serializable
data class RemoteDetailedSituationMessageV1(
    val text: String,
    val htmlText: String? = null,
)
