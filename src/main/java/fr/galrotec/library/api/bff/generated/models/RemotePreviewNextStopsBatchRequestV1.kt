/*
 * Serializable body that sends several next-stops requests together as one batch.
 */
package fr.galrotec.library.api.bff.generated.models

import kotlinx.serialization.Serializable

@Serializable
data class RemotePreviewNextStopsBatchRequestV1(
    val requests: List<RemoteNextStopsRequestBatchV1>
)
