/*
 * Batch request naming one transit; startDate decodes as null when omitted.
 */
package fr.galrotec.library.api.bff.generated.models

import kotlin.time.Instant
import kotlinx.serialization.Serializable

@Serializable
data class RemoteNextStopsRequestBatchV1(
    val transitId: String,

    val startDate: Instant? = null,
)
