package fr.galrotec.library.api.bff.generated.models

import kotlinx.serialization.Serializable

/**
 * Alerts are sent within given time slots
 */
@Serializable
public data class RemoteAlertSlotsV1(
    public val slots: List<RemoteAlertSlotV1>,
    public val type: RemoteType,
) : RemoteAlertSchedulingV1 {
    @Serializable
    public enum class RemoteType {
        /**
         * Only accepted value; any other type string fails deserialization.
         */
        SLOTS,
    }
}
