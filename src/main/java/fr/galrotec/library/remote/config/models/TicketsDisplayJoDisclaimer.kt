package fr.galrotec.library.remote.config.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * catalogJop reads the JSON key catalog_jop, while home and catalog use their property names.
 */
@Serializable
data class TicketsDisplayJoDisclaimer(
    val home: TicketsDisplayJoDisclaimerItem?,
    val catalog: TicketsDisplayJoDisclaimerItem?,
    @SerialName("catalog_jop")
    val catalogJop: TicketsDisplayJoDisclaimerItem?
)
