/*
 * Optional notices for units, subscriptions and parisVisit products; any key missing from
 * serialized data defaults to null.
 */
package fr.galrotec.library.remote.config.models

import kotlinx.serialization.Serializable

@Serializable
data class TicketsCatalogProductsNotices(
    val units: TicketsCatalogNotice? = null,
    val subscriptions: TicketsCatalogNotice? = null,
    val parisVisit: TicketsCatalogNotice? = null,
)
