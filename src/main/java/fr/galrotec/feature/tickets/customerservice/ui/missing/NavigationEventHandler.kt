/*
 * Turns each view-model UI event into one call on the navigation actions and passes on that
 * event's own fields; handle is a suspend function, so it must be called from a coroutine.
 */
package fr.galrotec.feature.tickets.customerservice.ui.missing

import fr.galrotec.domain.tickets.usecases.backup.CalypsoId
import fr.galrotec.feature.tickets.customerservice.viewmodel.missing.TicketsCsMissingContractsHistoryViewModel
import fr.galrotec.feature.tickets.navigation.cs.CsMissingContractsHistoryNavigationActions

/**
 * Handler dedicated to processing navigation Events.
 */
internal class NavigationEventHandler(
    private val actions: CsMissingContractsHistoryNavigationActions,
) {
    suspend fun handle(event: TicketsCsMissingContractsHistoryViewModel.UiEvent) {
        // Object events are matched by equality and data-carrying ones by is-checks; the
        // changed-SIM branch wraps its raw calypsoId in CalypsoId before passing it on.
        when (event) {
            TicketsCsMissingContractsHistoryViewModel.UiEvent.ShowUserInputScreen ->
                actions.toUserInput()

            is TicketsCsMissingContractsHistoryViewModel.UiEvent.ShowAskChangedPhoneSimScreen ->
                actions.toUserChangedPhoneSim(
                    event.sourceType,
                    CalypsoId(event.calypsoId),
                )

            // The write-contract branch passes operationId, isFromCs and isDemat by position, so
            // their order must match the parameters of toWriteContract.
            TicketsCsMissingContractsHistoryViewModel.UiEvent.ShowAlreadyDisplayedScreen ->
                actions.toAlreadyDisplayed()

            is TicketsCsMissingContractsHistoryViewModel.UiEvent.ShowWriteContractScreen ->
                actions.toWriteContract(
                    event.operationId,
                    event.isFromCs,
                    event.isDemat,
                )

            is TicketsCsMissingContractsHistoryViewModel.UiEvent.ShowSummaryScreen ->
                actions.toSummary(event.param)
        }
    }
}
