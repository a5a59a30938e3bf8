/*
 * Pairs product counters with zone prices for serialization; each list defaults to null when
 * absent, not to an empty list.
 */
package fr.galrotec.library.tickets.datasource.catalog.model

import kotlinx.serialization.Serializable

@Serializable
data class ZonesPricesCounters(
    val counters: List<ProductCounter>? = null,
    val zonesPrices: List<ZonesPrices>? = null
)
