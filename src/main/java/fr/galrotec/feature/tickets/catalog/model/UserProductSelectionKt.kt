/*
 * Finds a catalog product's zone price by zone id and turns a zone price into the parcelable Zone
 * model.
 */
package fr.galrotec.feature.tickets.catalog.model

import fr.galrotec.domain.tickets.models.catalog.CatalogProductDomain
import fr.galrotec.domain.tickets.models.catalog.ZonePriceDomain

// Extensions
fun CatalogProductDomain.findZone(id: String): ZonePriceDomain? {
    // Variants without zones give null. For zone-and-date products, the first offer that holds the
    // id supplies the match, so later offers are ignored.
    return when (this) {
        is CatalogProductDomain.ProductWithQty,
        is CatalogProductDomain.ProductNlp,
        is CatalogProductDomain.ProductNotAvailable -> null
        is CatalogProductDomain.ProductWithZoneAndDate -> offers
            .firstOrNull { it.zonePriceDomains.any { it.zoneId == id } }
            ?.zonePriceDomains
            ?.firstOrNull { it.zoneId == id }
        is CatalogProductDomain.ProductWithZoneAndQty -> zones.firstOrNull { it.zoneId == id }
        is CatalogProductDomain.ProductWithZoneNoDate -> zones.firstOrNull { it.zoneId == id }
    }
}

/**
 * Keeps only the zone id and price.
 */
fun ZonePriceDomain.toZone() = Zone(id = zoneId, price = price)
