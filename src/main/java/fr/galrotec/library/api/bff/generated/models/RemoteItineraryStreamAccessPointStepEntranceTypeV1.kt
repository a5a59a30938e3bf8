/*
 * Fixed set of entrance kinds that an access point step can carry.
 */
package fr.galrotec.library.api.bff.generated.models

import kotlinx.serialization.Serializable

@Serializable
enum class RemoteItineraryStreamAccessPointStepEntranceTypeV1 {
    TOURISTIC,
    ADMINISTRATIVE,
    MIXED,
}
