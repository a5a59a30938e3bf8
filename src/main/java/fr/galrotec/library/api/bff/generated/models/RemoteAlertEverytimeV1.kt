/*
 * Models the scheduling variant whose only accepted type value is EVERYTIME.
 */
package fr.galrotec.library.api.bff.generated.models

import kotlinx.serialization.Serializable

@Serializable
public data class RemoteAlertEverytimeV1(
    val type: RemoteType,
) : RemoteAlertSchedulingV1 {
    @Serializable
    public enum class RemoteType {
        EVERYTIME,
    }
}
