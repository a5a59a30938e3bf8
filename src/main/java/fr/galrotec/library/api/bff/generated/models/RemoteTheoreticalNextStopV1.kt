/*
 * Serializable scheduled next-stop model: directionName, destinationName and the Instant dateTime
 * are required, while the other four fields default to null when absent from the input.
 */
package fr.galrotec.library.api.bff.generated.models

import kotlinx.datetime.Instant
import kotlinx.serialization.Serializable

@Serializable
data class RemoteTheoreticalNextStopV1(
    val directionName: String,
    val destinationName: String,
    val dateTime: Instant,
    val directionId: String? = null,
    val isFirst: Boolean? = null,
    val isLast: Boolean? = null,
    val servicePatternName: String? = null
)
