/*
 * Serializable response to an alert deletion, carrying only a status string.
 */
package fr.galrotec.library.api.bff.generated.models

import kotlinx.serialization.Serializable

@Serializable
data class RemoteAlertDeleteResponseV1(
    val status: String
)
