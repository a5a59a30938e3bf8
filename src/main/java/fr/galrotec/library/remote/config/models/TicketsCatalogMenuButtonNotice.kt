/*
 * Menu button notice serialized under the JSON keys title, link and visible; absent keys leave
 * title and url null and visibility false.
 */
package fr.galrotec.library.remote.config.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class TicketsCatalogMenuButtonNotice(
    @SerialName("title") val title: String? = null,
    @SerialName("link") val url: String? = null,
    @SerialName("visible") val enable: Boolean? = false,
)
