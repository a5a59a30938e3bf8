/*
 * Serializable single disclaimer entry: an enabled flag and a label.
 */
package fr.galrotec.library.remote.config.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class TicketsDisplayJoDisclaimerItem(
    @SerialName("is_enabled")
    val isEnable: Boolean = false,
    val label: String
)
