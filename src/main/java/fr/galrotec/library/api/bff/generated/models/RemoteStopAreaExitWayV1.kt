/*
 * Serializable exit way of an access: IN, OUT or BOTH.
 */
package fr.galrotec.library.api.bff.generated.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
enum class RemoteStopAreaExitWayV1 {
    @SerialName("IN")
    IN,

    @SerialName("OUT")
    OUT,
    /**
     * BOTH lacks SerialName yet serializes by name anyway.
     */
    BOTH,
}
