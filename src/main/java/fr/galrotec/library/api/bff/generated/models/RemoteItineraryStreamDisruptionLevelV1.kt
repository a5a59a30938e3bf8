/*
 * Serializable disruption levels, encoded by constant name since none carries @SerialName.
 */
package fr.galrotec.library.api.bff.generated.models

import kotlinx.serialization.Serializable

@Serializable
enum class RemoteItineraryStreamDisruptionLevelV1 {
    NORMAL,
    UNKNOWN,
    INFORMATION,
    ALERT,
    CRITICAL,
}
