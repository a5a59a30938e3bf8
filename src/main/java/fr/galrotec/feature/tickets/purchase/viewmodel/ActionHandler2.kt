/*
 * Turns one UiAction into either a call on TicketsOnDematViewModel or a UiEvent emitted on the
 * view model's _uiEvent flow. ActionHandler2 holds one action and its view model, and handle()
 * must run inside a coroutine because emitting an event suspends. Some branches first build what
 * the event carries: they convert the clicked contract, build an intent from the view model's
 * context, or read the FAQ URL from remote config.
 */
package fr.galrotec.feature.tickets.purchase.viewmodel

import fr.galrotec.feature.tickets.common.TicketsIntents
import fr.galrotec.feature.tickets.common.ui.toContractValue
import fr.galrotec.feature.tickets.purchase.viewmodel.TicketsOnDematViewModel.UiAction
import fr.galrotec.feature.tickets.purchase.viewmodel.TicketsOnDematViewModel.UiEvent

private class ActionHandler2(
    private val action: UiAction,
    private val viewModel: TicketsOnDematViewModel
) {
    suspend fun handle() {
        when (action) {
            is UiAction.Init -> { /* no-op */ }
            is UiAction.StopJob -> viewModel.stopAll()
            is UiAction.LoadPending -> viewModel.getPendingAndNavigate()
            is UiAction.OnContractClicked -> {
                // The contract is converted with toContractValue before it goes into the
                // navigation event.
                viewModel._uiEvent.emit(UiEvent.NavigateToContractDetail(action.contract.toContractValue()))
            }
            is UiAction.OnAssistanceClicked -> {
                viewModel._uiEvent.emit(UiEvent.NavigateToAssistanceValidation(action.isHce))
            }
            is UiAction.OnBuyClicked -> viewModel.onBuyClicked()
            is UiAction.OnComplementaryAppButtonClicked -> {
                viewModel.onComplementaryAppInstallClicked(action.isInstallation, action.packageName)
            }
            is UiAction.OnInstallServiceClicked -> {
                viewModel._uiEvent.emit(UiEvent.NavigateToInstallService)
            }
            is UiAction.OnRetryClicked -> viewModel.initData()
            is UiAction.OnReportIssueClicked -> {
                // The intent is built here from the view model's context and the action's report
                // URL, so the event carries a ready-made intent.
                viewModel._uiEvent.emit(
                    UiEvent.NavigateToReportIssueTypeform(
                        TicketsIntents.openReportIssueTypeform(viewModel.context, action.reportUrl)
                    )
                )
            }
            is UiAction.OnFaqClicked -> {
                // If faqUrl is null, handle returns at once and emits no event.
                val url = viewModel.ticketsRemoteConfigHelper.faqUrl ?: return
                viewModel._uiEvent.emit(UiEvent.NavigateToFaq(url))
            }
            is UiAction.OnNlpContractClicked -> viewModel.navigateToNlpManagement()
            is UiAction.FinishActivity -> viewModel._uiEvent.emit(UiEvent.FinishActivity)
            is UiAction.ScreenShown -> viewModel.initializeStatus()
        }
    }
}
