/*
 * Holds the walking-duration thresholds that pick walk icons, read under JSON keys that differ
 * from the property names, with companion constants as defaults.
 */
package fr.galrotec.feature.route

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class HikingIconsConfig(
    @SerialName("freshIconWalk") val freshIconTime: Long = WALK_DURATION_FRESH,
    @SerialName("tiredIconWalk") val tiredIconTime: Long = WALK_DURATION_TIRED,
    @SerialName("freshIconAllTransport") val otherTransportTime: Long = OTHER_DURATION_FRESH
) {
    /**
     * Defaults used when a serialized config omits a key.
     */
    companion object {
        const val WALK_DURATION_FRESH: Long = 40
        const val WALK_DURATION_TIRED: Long = 120
        const val OTHER_DURATION_FRESH: Long = 20
    }
}
