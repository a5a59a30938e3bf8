/*
 * Button setting serialized under the JSON keys enabled and value; absent keys default to false
 * and an empty string.
 */
package fr.galrotec.library.remote.config.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class RouteVelibButtonConfig(
    @SerialName("enabled") val isEnabled: Boolean = false,
    @SerialName("value") val redirectionUrl: String = "",
)
