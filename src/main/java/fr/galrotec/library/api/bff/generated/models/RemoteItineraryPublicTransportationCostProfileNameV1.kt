/*
 * Serializable enum with two constants, which kotlinx encodes by their names.
 */
package fr.galrotec.library.api.bff.generated.models

import kotlinx.serialization.Serializable

@Serializable
enum class RemoteItineraryPublicTransportationCostProfileNameV1 {
    NORMAL,

    REDUCED
}
