/*
 * Builds the ticket detail screen state from a history item. The validity and zone texts are
 * derived from the underlying domain record. The state stays Loading until details exist, and
 * pending-operation flags depend on status and source type.
 */
package fr.galrotec.feature.tickets.history.mapper

import fr.galrotec.domain.tickets.models.TicketsPurchaseStatus
import fr.galrotec.feature.tickets.R
import fr.galrotec.feature.tickets.history.model.TicketDetailsUiModel
import fr.galrotec.feature.tickets.history.model.TicketsHistoryItemUiModel
import fr.galrotec.feature.tickets.history.model.getSupportType
import fr.galrotec.feature.tickets.history.viewmodel.TicketsHistoryDetailsViewModel
import fr.galrotec.library.core.extension.format
import fr.galrotec.library.core.extension.formatToDisplayWithShortMonth
import fr.galrotec.library.core.model.TextContent

/**
 * Both validity bounds are required. Equal bounds give one date, an end after the start gives a
 * range, and an end before the start gives no text.
 */
fun TicketsHistoryItemUiModel.mapValidity(): TextContent? {
    val validityStart = contractHistoryDomain.validityStart
    val validityEnd = contractHistoryDomain.validityEnd
    return if (validityStart != null && validityEnd != null) {
        when {
            validityEnd == validityStart -> {
                // The pattern gives an abbreviated weekday, the day, a short month and the year.
                TextContent.TextResource(
                    R.string.tickets_details_validity_single_date,
                    listOf(validityStart.format("EEE d MMM yyyy")),
                )
            }

            validityEnd > validityStart -> {
                TextContent.TextResource(
                    R.string.tickets_details_validity_date,
                    listOf(
                        validityStart.format("EEE d MMM yyyy"),
                        validityEnd.format("EEE d MMM yyyy")
                    ),
                )
            }

            else -> null
        }
    } else null
}

/**
 * Zones are shown only when both the minimum and the maximum are present. Otherwise null is
 * returned and no zone text is shown.
 */
fun TicketsHistoryItemUiModel.mapZone(): TextContent? {
    val zoneMin = contractHistoryDomain.zoneMin
    val zoneMax = contractHistoryDomain.zoneMax
    return if (zoneMin != null && zoneMax != null) {
        TextContent.TextResource(
            R.string.tickets_details_zones,
            listOf(zoneMin, zoneMax),
        )
    } else null
}

fun TicketsHistoryDetailsViewModel.TicketsDetailsState.toUiState(): TicketsHistoryDetailsViewModel.UiState {
    // Until details are set, the screen shows Loading instead of partial data.
    val details = details ?: return TicketsHistoryDetailsViewModel.UiState.Loading
    // Only a PENDING_OPERATION status marks a pending operation. The action button also needs a
    // non-null sourceType, so a pending record with no source type shows the flag but no button.
    val supportBarcode = details.contractHistoryDomain.status == TicketsPurchaseStatus.PENDING_OPERATION
    return TicketsHistoryDetailsViewModel.UiState.Data(
        TicketDetailsUiModel(
            status = details.status,
            hasPendingOperation = supportBarcode,
            hasPendingOperationButton = supportBarcode && details.contractHistoryDomain.sourceType != null,
            productLabel = details.title,
            date = details.contractHistoryDomain.date?.formatToDisplayWithShortMonth().orEmpty(),
            imageRes = details.image,
            zone = details.mapZone(),
            orderId = details.contractHistoryDomain.orderId?.toString().orEmpty(),
            supportId = details.contractHistoryDomain.supportId,
            quantity = details.contractHistoryDomain.quantity,
            total = details.price,
            supportType = details.contractHistoryDomain.getSupportType(),
            validity = details.mapValidity(),
        )
    )
}
