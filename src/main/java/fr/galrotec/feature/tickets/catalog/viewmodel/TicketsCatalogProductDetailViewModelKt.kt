/*
 * Turns offer date windows into purchasable days: one helper checks whether a chosen purchase date
 * fits any offer window, the other expands the windows of every offer priced for a zone into one
 * PurchaseDate per day.
 */
@file:JvmName("TicketsCatalogProductDetailViewModelKt")

package fr.galrotec.feature.tickets.catalog.viewmodel

import androidx.annotation.VisibleForTesting
import fr.galrotec.domain.tickets.models.catalog.OfferDateDomain
import fr.galrotec.domain.tickets.models.catalog.OfferWithDate
import fr.galrotec.domain.tickets.models.catalog.PurchaseDate
import fr.galrotec.domain.tickets.models.catalog.ZonePriceDomain
import fr.galrotec.library.core.extension.capitalizeLocalized
import fr.galrotec.library.core.extension.formatToDayPass
import kotlin.time.DurationUnit
import kotlin.time.Instant
import kotlin.time.toDuration

/**
 * True when some window holds the start date between minStartDate and maxStartDate inclusive, and
 * the end date, if set, is no later than maxStartDate; a null start date never matches.
 */
@VisibleForTesting
fun List<OfferDateDomain>.containsPurchaseDate(selectedDate: PurchaseDate): Boolean {
    return if (isEmpty()) return false
    else any { offerDate ->
        val startDate = selectedDate.startDate
        val endDate = selectedDate.endDate
        (startDate != null && startDate >= offerDate.minStartDate && startDate <= offerDate.maxStartDate)
                && (endDate == null || endDate <= offerDate.maxStartDate)
    }
}

/**
 * Offers are matched by equality on the zone price, and overlapping windows yield the same day
 * more than once, since duplicates are kept; each result has equal start and end.
 */
fun List<OfferWithDate>.getAvailableDailyPurchaseDates(zonePrice: ZonePriceDomain): List<PurchaseDate> {
    val matchingOffers = filter { offer ->
        offer.zonePriceDomains.contains(zonePrice)
    }
    val offerDates = buildList {
        matchingOffers.forEach { offer ->
            addAll(offer.offerDateDomain)
        }
    }.flatMap { offerDate -> expandOfferDateToDays(offerDate) }

    return offerDates.map { date ->
        PurchaseDate(
            selectedDay = date.formatToDayPass().capitalizeLocalized(),
            startDate = date,
            endDate = date
        )
    }
}

// One instant per day from minStartDate up to maxStartDate, both included.
internal fun expandOfferDateToDays(offerDateDomain: OfferDateDomain): List<Instant> {
    return buildList {
        // inWholeDays truncates, so min at day 0 00:00 and max at day 2 12:00 give offsets 0..2,
        // which is three instants, all at min's time of day.
        val numberOfDays = offerDateDomain.maxStartDate.minus(offerDateDomain.minStartDate).inWholeDays
        (0..numberOfDays).map { dayOffset ->
            add(offerDateDomain.minStartDate.plus(dayOffset.toDuration(DurationUnit.DAYS)))
        }
    }
}
