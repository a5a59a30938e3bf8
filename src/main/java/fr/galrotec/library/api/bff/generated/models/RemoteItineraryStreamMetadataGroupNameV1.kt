/*
 * Six serializable group names, encoded in JSON as their constant names.
 */
package fr.galrotec.library.api.bff.generated.models

import kotlinx.serialization.Serializable

@Serializable
enum class RemoteItineraryStreamMetadataGroupNameV1 {
    BICYCLE,
    CAR,
    KICKSCOOTER,
    PUBLIC_TRANSPORT,
    VTC,
    WALK
}
