/*
 * Serializable enum with two constants, MIN and MAX, encoded by name.
 */
package fr.galrotec.library.api.bff.generated.models

import kotlinx.serialization.Serializable

@Serializable
enum class RemoteItineraryVtcCostProfileNameV1 {
    MIN,
    MAX
}
