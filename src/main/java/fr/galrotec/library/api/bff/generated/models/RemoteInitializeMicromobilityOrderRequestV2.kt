/*
 * Pairs a quote id with a user id; kotlinx.serialization requires both fields when decoding, since
 * neither has a default.
 */
package fr.galrotec.library.api.bff.generated.models

import kotlinx.serialization.Serializable

@Serializable
data class RemoteInitializeMicromobilityOrderRequestV2(
        val quoteId: String,
        val userId: String
)
