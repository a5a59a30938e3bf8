/*
 * Turns a ticket history item into the detail screen's UI model and exposes it as observable
 * state. It also forwards the screen's opening and click events, each tagged with a price, to the
 * history tracker. The caller passes the item to initTicketDetails, and observers of
 * uiModelLiveData then receive the built model. The track methods do not depend on that state and
 * can be called at any time.
 */
package fr.galrotec.feature.tickets.history.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import dagger.hilt.android.lifecycle.HiltViewModel

import fr.galrotec.domain.tickets.models.TicketsPurchaseStatus
import fr.galrotec.feature.tickets.history.model.TicketDetailsUiModel
import fr.galrotec.feature.tickets.history.model.TicketsHistoryItemUiModel
import fr.galrotec.feature.tickets.history.model.getSupportType
import fr.galrotec.feature.tickets.history.ui.tracker.TicketsHistoryTracker
import fr.galrotec.library.core.extension.formatToDisplayWithShortMonth

import javax.inject.Inject

@HiltViewModel
internal class TicketDetailsViewModel @Inject constructor(
    private val tracker: TicketsHistoryTracker
) : ViewModel() {

    /**
     * Only initTicketDetails writes this. The public view is read-only, so observers cannot push
     * their own models.
     */
    private val uiModelData = MutableLiveData<TicketDetailsUiModel>()
    val uiModelLiveData: LiveData<TicketDetailsUiModel> get() = uiModelData

    fun initTicketDetails(ticketDetails: TicketsHistoryItemUiModel) {
        // postValue delivers on the main thread later, so uiModelLiveData.value does not hold the
        // model right after this call, and two calls before delivery keep only the last item. A
        // missing date, order id or email becomes an empty string. Resending the email is offered
        // only for PENDING_OPERATION contracts.
        uiModelData.postValue(
            TicketDetailsUiModel(
                status = ticketDetails.status,
                canResendEmail = ticketDetails.contractHistoryDomain.status ==
                    TicketsPurchaseStatus.PENDING_OPERATION,
                title = ticketDetails.title,
                date = ticketDetails.contractHistoryDomain.date?.formatToDisplayWithShortMonth() ?: "",
                imageRes = ticketDetails.imageRes,
                imageRotation = ticketDetails.imageRotation,
                originZone = ticketDetails.contractHistoryDomain.zoneMin,
                destinationZone = ticketDetails.contractHistoryDomain.zoneMax,
                ticketsNumber = ticketDetails.contractHistoryDomain.orderId?.toString() ?: "",
                orderId = ticketDetails.contractHistoryDomain.supportId,
                count = ticketDetails.contractHistoryDomain.quantity,
                price = ticketDetails.price,
                technology = ticketDetails.contractHistoryDomain.getSupportType(),
                validityStart = ticketDetails.contractHistoryDomain.validityStart,
                validityEnd = ticketDetails.contractHistoryDomain.validityEnd,
                originalEmail = ticketDetails.contractHistoryDomain.email.orEmpty(),
                cardTechnologySource = ticketDetails.contractHistoryDomain.sourceType
            )
        )
    }

    fun trackDetailScreen(price: String) = tracker.trackOpeningHistoryDetailScreen(price = price)
    fun trackResendInvoiceEvent(price: String) = tracker.trackOpenResendInvoiceClickEvent(price = price)
    fun trackRestartWritingEvent(price: String) = tracker.trackRestartWritingClickEvent(price = price)
}
