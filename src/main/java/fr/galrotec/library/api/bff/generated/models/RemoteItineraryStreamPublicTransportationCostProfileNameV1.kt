/*
 * Lists the public transportation cost profiles as a serializable enum.
 */
package fr.galrotec.library.api.bff.generated.models

import kotlinx.serialization.Serializable

@Serializable
enum class RemoteItineraryStreamPublicTransportationCostProfileNameV1 {
    /**
     * Values are serialized by their constant names, since no SerialName annotation renames them.
     */
    NORMAL, REDUCED;
}
