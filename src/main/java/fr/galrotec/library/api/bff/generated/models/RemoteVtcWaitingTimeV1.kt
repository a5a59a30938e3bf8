/*
 * Holds VTC waiting settings for kotlinx serialization: a RemotePriceV1 per minute after the free
 * time, plus the nested free-minute values.
 */
package fr.galrotec.library.api.bff.generated.models

import kotlinx.serialization.Serializable

/**
 * Configuration attente VTC.
 */
@Serializable
public data class RemoteVtcWaitingTimeV1(
    public val waitingPricePerMinutesAfterFreeTime: RemotePriceV1,
    public val waitingFreeTimeMinutes: WaitingFreeTimeMinutes,
) {
    /**
     * Free minutes are Doubles, so fractional minutes are allowed, with separate values for
     * standard and airport.
     */
    @Serializable
    public data class WaitingFreeTimeMinutes(
        public val standard: Double,
        public val airport: Double,
    )
}
