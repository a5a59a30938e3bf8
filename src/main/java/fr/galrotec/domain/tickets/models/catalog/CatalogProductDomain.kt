package fr.galrotec.domain.tickets.models.catalog

import kotlin.time.Instant

/**
 * Catalog product.
 * A sealed hierarchy based on offer kinds.
 */
sealed class CatalogProductDomain(open val commonData: CatalogProductCommon) {
    /** Product for date-based offers. */
    data class ProductWithZoneAndDate(
        override val commonData: CatalogProductCommon,
        val offers: List<OfferWithDate>,
    ) : CatalogProductDomain(commonData)

    /** Product for no-date zone-based offers. */
    data class ProductWithZoneNoDate(
        override val commonData: CatalogProductCommon,
        val zones: List<ZonePriceDomain>,
    ) : CatalogProductDomain(commonData)

    /** Product for zone-based offers with quantity. */
    data class ProductWithZoneAndQty(
        override val commonData: CatalogProductCommon,
        val zones: List<ZonePriceDomain>,
        val counter: CounterDomain,
    ) : CatalogProductDomain(commonData)

    /** Product for quantity-only offers. */
    data class ProductWithQty(
        override val commonData: CatalogProductCommon,
        val unitPrice: Int,
        val counter: CounterDomain,
    ) : CatalogProductDomain(commonData)

    /** Product: NLP offer. */
    data class ProductNlp(
        override val commonData: CatalogProductCommon,
        val minDate: Instant?,
    ) : CatalogProductDomain(commonData)

    /** Product that is not available, with its unit price and currency. */
    data class ProductNotAvailable(
        override val commonData: CatalogProductCommon,
        val unitPrice: Int,
        val currency: String,
    ) : CatalogProductDomain(commonData)
}
