package fr.galrotec.library.api.bff.generated.models

import kotlinx.serialization.Serializable

/**
 * Facilities of a line; hasAirConditioning has no default, so decoding requires it.
 */
@Serializable
data class RemoteLineFacilitiesV1(
    /**
     * Whether the line has air conditioning or not.
     */
    val hasAirConditioning: Boolean,
)
