/*
 * Serializable set of two sub-section ids, encoded by their constant names.
 */
package fr.galrotec.library.api.bff.generated.models

import kotlinx.serialization.Serializable

@Serializable
enum class RemoteItineraryStreamMetadataSubSectionIdV2 {
    WHEEL_TC,
    MSP,
}
