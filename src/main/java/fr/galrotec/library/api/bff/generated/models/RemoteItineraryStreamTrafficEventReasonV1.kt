/*
 * Serializable reason for a traffic event, limited to ROADWORKS and OTHER.
 */
package fr.galrotec.library.api.bff.generated.models

import kotlinx.serialization.Serializable

@Serializable
public enum class RemoteItineraryStreamTrafficEventReasonV1 {
    ROADWORKS,
    OTHER,
}
