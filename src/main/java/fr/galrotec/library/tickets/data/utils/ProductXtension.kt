package fr.galrotec.library.tickets.data.utils

import fr.galrotec.domain.tickets.models.catalog.CatalogProductDomain
import fr.galrotec.domain.tickets.models.catalog.OfferPeriod
import fr.galrotec.domain.tickets.models.catalog.ZonePriceDomain

internal fun CatalogProductDomain.ProductWithQty.getTotalPrice(quantity: Int) = unitPrice * quantity

/**
 * An unknown zoneId yields 0 instead of an error. For example, a matched price of 250 with
 * quantity 3 gives 750.
 */
internal fun CatalogProductDomain.ProductWithZoneAndQty.getTotalPrice(
  quantity: Int,
  zoneId: String,
) = zones.find { it.zoneId == zoneId }?.price?.times(quantity) ?: 0

/**
 * Vrai si l'offre est un pass journalier (période DAY sur la première date de la première offre).
 */
fun CatalogProductDomain.isDailyPass(): Boolean {
  if (this !is CatalogProductDomain.ProductWithZoneAndDate) return false
  // Only the first date of the first offer is checked. first() throws NoSuchElementException if
  // either list is empty.
  val period = offers.first().offerDateDomain.first().period
  return period == OfferPeriod.DAY
}

/**
 * Convertit le code court de période SDK (d/m/w/y) en [OfferPeriod].
 */
fun String.toOfferPeriod(): OfferPeriod = when (this) {
  "d" -> OfferPeriod.DAY
  "w" -> OfferPeriod.WEEK
  "m" -> OfferPeriod.MONTH
  "y" -> OfferPeriod.YEAR
  else -> throw IllegalArgumentException("offer period unknown")
}
