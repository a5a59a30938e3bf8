package fr.galrotec.domain.tickets.models.catalog

import kotlin.time.Instant

/**
 * Date constraints of an offer: period, duration and allowed start date range.
 */
data class OfferDateDomain(
    val period: OfferPeriod,
    val duration: Int,
    val minStartDate: Instant,
    val maxStartDate: Instant,
)
