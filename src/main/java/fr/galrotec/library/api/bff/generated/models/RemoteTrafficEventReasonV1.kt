/*
 * Two traffic event reasons, each serialized under its exact constant name.
 */
package fr.galrotec.library.api.bff.generated.models

import kotlinx.serialization.Serializable

@Serializable
enum class RemoteTrafficEventReasonV1 {
    ROADWORKS,
    OTHER
}
