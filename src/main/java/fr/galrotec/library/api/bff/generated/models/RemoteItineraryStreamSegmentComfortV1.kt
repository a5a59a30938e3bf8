/*
 * Serializable segment comfort data; all four fields are required, so decoding fails if one is
 * missing.
 */
package fr.galrotec.library.api.bff.generated.models

import kotlinx.serialization.Serializable

@Serializable
public data class RemoteItineraryStreamSegmentComfortV1 (
    val level: Int,
    val type: RemoteItineraryStreamSegmentComfortTypeV1,
    val numberInputs: Int,
    val isDisplayable: Boolean,
)
