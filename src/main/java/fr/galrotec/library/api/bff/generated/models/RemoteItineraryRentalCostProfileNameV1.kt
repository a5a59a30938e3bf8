/*
 * Serializable enum whose only value, NORMAL, is encoded by its constant name.
 */
package fr.galrotec.library.api.bff.generated.models

import kotlinx.serialization.Serializable

@Serializable
enum class RemoteItineraryRentalCostProfileNameV1 {
    NORMAL,
}
