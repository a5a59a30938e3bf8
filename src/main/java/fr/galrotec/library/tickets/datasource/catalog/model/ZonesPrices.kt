/*
 * Serializable price entry for one zone; any field absent from the input decodes to zero or an
 * empty string.
 */
package fr.galrotec.library.tickets.datasource.catalog.model

import kotlinx.serialization.Serializable

@Serializable
data class ZonesPrices(
    val unitPrice: Int = 0,
    val vatRate: Int = 0,
    val zoneId: String = "",
    val zoneLabel: String = ""
)
