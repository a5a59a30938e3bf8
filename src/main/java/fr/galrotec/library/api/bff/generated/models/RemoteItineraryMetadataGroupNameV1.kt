/*
 * Serializable enum of six group names, each encoded as its constant name.
 */
package fr.galrotec.library.api.bff.generated.models

import kotlinx.serialization.Serializable

@Serializable
enum class RemoteItineraryMetadataGroupNameV1 {
    BICYCLE,
    CAR,
    KICKSCOOTER,
    PUBLIC_TRANSPORT,
    VTC,
    WALK,
}
