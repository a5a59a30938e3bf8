/*
 * Serializable VTC order request built from a required user id and quote id.
 */
package fr.galrotec.library.api.bff.generated.models

import kotlinx.serialization.Serializable

@Serializable
data class RemoteInitializeVtcOrderRequestV2(
    val userId: String,
    val quoteId: String
)
