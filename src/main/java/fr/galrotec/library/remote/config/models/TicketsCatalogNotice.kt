/*
 * Serializable catalog notice: title is required, description and button default to null, and
 * enable defaults to false.
 */
package fr.galrotec.library.remote.config.models

import kotlinx.serialization.Serializable

@Serializable
data class TicketsCatalogNotice(
    val title: String,
    val description: String? = null,
    val button: TicketsCatalogMenuButtonNotice? = null,
    val enable: Boolean = false
)
