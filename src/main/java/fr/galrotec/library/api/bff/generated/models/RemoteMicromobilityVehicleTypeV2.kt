/*
 * Serializable vehicle kinds, encoded and decoded by their exact constant names.
 */
package fr.galrotec.library.api.bff.generated.models

import kotlinx.serialization.Serializable

@Serializable
enum class RemoteMicromobilityVehicleTypeV2 {
    KICKSCOOTER,
    BICYCLE,
}
