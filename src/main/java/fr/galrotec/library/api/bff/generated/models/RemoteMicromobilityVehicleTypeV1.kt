/*
 * Vehicle type enum, serialized by constant name, with KICKSCOOTER as its only value.
 */
package fr.galrotec.library.api.bff.generated.models

import kotlinx.serialization.Serializable

@Serializable
enum class RemoteMicromobilityVehicleTypeV1 {
    KICKSCOOTER,
}
