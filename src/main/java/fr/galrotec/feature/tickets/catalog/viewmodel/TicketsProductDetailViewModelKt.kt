/*
 * Tells whether a selected purchase date fits the start window of at least one offer date.
 */
package fr.galrotec.feature.tickets.catalog.viewmodel

import androidx.annotation.VisibleForTesting
import fr.galrotec.domain.tickets.models.catalog.OfferDateDomain
import fr.galrotec.feature.tickets.catalog.model.PurchaseDate

@VisibleForTesting
internal fun List<OfferDateDomain>.containsPurchaseDate(
    selectedDate: PurchaseDate,
): Boolean = any { offerDate ->
    // A missing start date never matches, a missing end date always does.
    val startDateOk = selectedDate.startDate?.let { startDate ->
        startDate >= offerDate.minStartDate && startDate <= offerDate.maxStartDate
    } ?: false
    // The end date is only checked against maxStartDate, not minStartDate: with a window of 10 to
    // 20, start 12 and end 25 fails, while start 12 and end 18 passes.
    val endDateOk = selectedDate.endDate?.let { endDate ->
        endDate <= offerDate.maxStartDate
    } ?: true
    // Because any stops at the first match, an empty list yields false.
    startDateOk && endDateOk
}
