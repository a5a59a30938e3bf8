/*
 * Serializable pair of date and zone-price lists; each list is null when absent from decoded
 * input.
 */
package fr.galrotec.library.tickets.datasource.catalog.model

import kotlinx.serialization.Serializable

@Serializable
data class DatesZonesPrices(
    val dates: List<ProductDates>? = null,
    val zonesPrices: List<ZonesPrices>? = null,
)
