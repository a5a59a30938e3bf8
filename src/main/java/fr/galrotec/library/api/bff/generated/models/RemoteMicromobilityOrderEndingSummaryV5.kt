/*
 * Serializable summary that holds only the order reference.
 */
package fr.galrotec.library.api.bff.generated.models

import kotlinx.serialization.Serializable

@Serializable
data class RemoteMicromobilityOrderEndingSummaryV5(
    val orderReference: String,
)
