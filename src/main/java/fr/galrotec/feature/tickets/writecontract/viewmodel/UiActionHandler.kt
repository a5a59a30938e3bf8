/*
 * Sends each UI action of the write-contract screen to a view-model operation or a one-shot UI
 * event. The view model therefore needs only this single suspend entry point.
 */
package fr.galrotec.feature.tickets.writecontract.viewmodel

import fr.galrotec.domain.tickets.models.SourceTypeDomain

internal suspend fun TicketsWriteContractViewModel.handleUiAction(action: TicketsWriteContractViewModel.UiAction) {
    when (action) {
        TicketsWriteContractViewModel.UiAction.StartWriting -> startWritingOperation()
        TicketsWriteContractViewModel.UiAction.ScreenShown -> trackCurrentState()
        is TicketsWriteContractViewModel.UiAction.DoneClicked -> {
            // If the source-type lookup fails, the result is null and tracking falls back to HCE.
            // The done event is still tracked before Quit is emitted.
            val sourceType = getCurrentSourceTypeUseCase(isDemat).getOrNull()
            trackEventWritingDoneBackHomeButton(sourceType ?: SourceTypeDomain.HCE)
            _uiEvent.emit(TicketsWriteContractViewModel.UiEvent.Quit(action.isSuccess))
        }
        is TicketsWriteContractViewModel.UiAction.ReportIssueClicked -> {
            _uiEvent.emit(TicketsWriteContractViewModel.UiEvent.OpenWebview(action.reportUrl))
        }
    }
}
