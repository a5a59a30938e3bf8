/*
 * Holds one catalog product decoded with kotlinx.serialization: identifiers, prices, VAT rate,
 * zones, counters, validity start, descriptions, labels and an authentication flag.
 */
package fr.galrotec.library.tickets.datasource.catalog.model

import kotlinx.serialization.Serializable

/**
 * Missing keys take the declared defaults (empty string, zero or null), but description and
 * requiresAuth have none, so input lacking either fails to decode.
 */
@Serializable
data class RemoteCatalog(
    val articleCode: String = "",
    val articleId: Int = 0,
    val contractType: String = "",
    val counter: ProductCounter? = null,
    val customData: CustomData? = null,
    val datesZonesPrices: List<DatesZonesPrices>? = null,
    val description: Map<String, Description>,
    val itemCategory: String = "",
    val labels: Map<String?, Labels?>? = null,
    val marketingType: Int = 0,
    val zonesPricesCounters: List<ZonesPricesCounters>? = null,
    val startValidityDate: StartValidityDate? = null,
    val networkId: Int = 0,
    val productCategory: List<String>? = null,
    val productId: Int = 0,
    val unitPrice: Int = 0,
    val vatRate: Int = 0,
    val requiresAuth: Boolean
)
