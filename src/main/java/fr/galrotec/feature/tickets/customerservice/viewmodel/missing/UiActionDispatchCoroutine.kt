/*
 * Turns one UiAction into a call on the model: the action and model are fixed at construction, and
 * dispatch runs the model method matching that action. Cases that carry data pass their fields
 * along, while the others call the model with no arguments.
 */
package fr.galrotec.feature.tickets.customerservice.viewmodel.missing

internal class UiActionDispatchCoroutine(
    private val action: TicketsCsMissingContractsViewModel.UiAction,
    private val model: TicketsCsMissingContractsViewModel
) {
    suspend fun dispatch() {
        // Object cases match by equality, while data-carrying cases use is, which smart-casts
        // action so its fields can be read.
        when (action) {
            TicketsCsMissingContractsViewModel.UiAction.LoadContractsHistoryData -> model.loadContractHistory()
            is TicketsCsMissingContractsViewModel.UiAction.UserIdentifierVerifiedInput -> model.setVerifiedUserInput(action.sourceType, action.calypsoId)
            TicketsCsMissingContractsViewModel.UiAction.CheckMissingContractHistoryStatus -> model.verifySelectedContract()
            TicketsCsMissingContractsViewModel.UiAction.NavigateToContractOnFormerPhoneSummary -> model.verifyContractNotFoundHere()
            is TicketsCsMissingContractsViewModel.UiAction.ContractsHistoryItemSelected -> model.setSelectedContract(action.selectedContract)
            TicketsCsMissingContractsViewModel.UiAction.CheckChangedPhoneSimStatus -> {
                // The pair is read from the model at dispatch time, so it holds whatever the model
                // stores then, not values captured when the action was built.
                model.verifyChangedPhoneSim(model.userIdentifierVerifiedInput.first, model.userIdentifierVerifiedInput.second)
            }
            TicketsCsMissingContractsViewModel.UiAction.VerifyEseAgentInstalled -> model.loadComplementaryAppState()
            TicketsCsMissingContractsViewModel.UiAction.NavigateToUpDateNoPending -> model.showUpToDatePhoneNoPending()
            TicketsCsMissingContractsViewModel.UiAction.NavigateToUpDatePendingLoaded -> model.showUpToDatePhoneAfterPendingLoaded()
            TicketsCsMissingContractsViewModel.UiAction.NavigateToUpDateFillFormPendingFailed -> model.showFillForm()
        }
    }
}
