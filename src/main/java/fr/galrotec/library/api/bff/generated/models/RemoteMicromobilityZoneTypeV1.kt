/*
 * Closed set of zone categories, serialized by constant name; a value outside this set fails
 * decoding.
 */
package fr.galrotec.library.api.bff.generated.models

import kotlinx.serialization.Serializable

@Serializable
enum class RemoteMicromobilityZoneTypeV1 {
    NO_BUSINESS,
    NO_PARKING,
    PARKING,
    SPEED_REDUCTION,
    SPEED_REDUCTION_NO_PARKING,
}
