/*
 * Optional phone and pass notices; either one left out of the serialized data becomes null.
 */
package fr.galrotec.library.remote.config.models

import kotlinx.serialization.Serializable

@Serializable
data class TicketsCatalogNotices(
    val phone: TicketsCatalogNotice? = null,
    val pass: TicketsCatalogNotice? = null,
)
