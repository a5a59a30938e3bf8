/*
 * Holds three time thresholds decoded with kotlinx.serialization; each property keeps its default
 * when its key is absent.
 */
package fr.galrotec.domain.itineraries.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Serialized keys differ from property names, e.g. "freshIconWalk" fills freshIconTime.
 */
@Serializable
data class HikingIconsConfig (

    @SerialName("freshIconWalk")
    val freshIconTime : Long = 40,

    @SerialName("tiredIconWalk")
    val tiredIconTime : Long = 120,

    @SerialName("freshIconAllTransport")
    val otherTransportTime : Long = 20
)
