/*
 * Pairs a list of zone prices with a list of offer dates.
 */
package fr.galrotec.domain.tickets.models.catalog

data class OfferWithDate(
    val zonePriceDomains: List<ZonePriceDomain>,
    val offerDateDomain: List<OfferDateDomain>,
)
