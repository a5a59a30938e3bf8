/*
 * Serializable style entry: a name plus an address that JSON stores under the key uri, not url.
 */
package com.calvevel.webservices.resource.json.map

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class StyleDescription(
    val name: String,

    @SerialName("uri") val url: String
)
