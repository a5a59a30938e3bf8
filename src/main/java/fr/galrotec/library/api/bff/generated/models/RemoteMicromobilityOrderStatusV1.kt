/*
 * Serializable order states, encoded by their constant names; decoding a name not listed here
 * fails.
 */
package fr.galrotec.library.api.bff.generated.models

import kotlinx.serialization.Serializable

@Serializable
enum class RemoteMicromobilityOrderStatusV1 {
    CONFIRMATION_IN_PROGRESS,
    CONFIRMED,
    IN_PROGRESS,
    COMPLETED,
    UNFULFILLED,
    FAILED,
    CREATED,
}
