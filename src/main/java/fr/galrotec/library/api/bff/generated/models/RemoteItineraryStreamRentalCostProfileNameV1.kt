/*
 * Declares a serializable enum whose single value is NORMAL.
 */
package fr.galrotec.library.api.bff.generated.models

import kotlinx.serialization.Serializable

@Serializable
enum class RemoteItineraryStreamRentalCostProfileNameV1 {
    NORMAL,
}
