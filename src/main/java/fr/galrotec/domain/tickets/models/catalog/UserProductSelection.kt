/*
 * Records one product choice with its quantity, optional zone and date, total price and payment
 * categories, and looks up a zone by id across the catalog product variants.
 */
package fr.galrotec.domain.tickets.models.catalog

data class UserProductSelection(
    val articleCodeId: String,
    val productTitle: String,
    val quantity: Int,
    val offerZone: ZonePriceDomain?,
    val selectedDate: PurchaseDate?,
    val totalPrice: Int,
    val requireAuth: Boolean,
    val productId: String,
    val networkId: String,
    val paymentInfoItemCategory: String?,
    val paymentInfoProductCategory: List<String>?,
)

/**
 * Only the three zone-bearing variants can match; dated offers are searched in order and the first
 * one containing the id wins, so a duplicate id in a later offer is ignored.
 */
fun CatalogProductDomain.findZone(id: String): ZonePriceDomain? = when (val domain = this) {
    is CatalogProductDomain.ProductNlp -> null
    is CatalogProductDomain.ProductNotAvailable -> null
    is CatalogProductDomain.ProductWithZoneAndDate -> domain.offers.firstNotNullOfOrNull { offer ->
        offer.zonePriceDomains.find { it.zoneId == id }
    }
    is CatalogProductDomain.ProductWithZoneAndQty -> domain.zones.find { it.zoneId == id }
    is CatalogProductDomain.ProductWithZoneNoDate -> domain.zones.find { it.zoneId == id }
    is CatalogProductDomain.ProductWithQty -> null
}
