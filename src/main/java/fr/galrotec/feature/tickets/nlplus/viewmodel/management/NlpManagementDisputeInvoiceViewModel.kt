package fr.galrotec.feature.tickets.nlplus.viewmodel.management

import fr.galrotec.feature.tickets.nlplus.model.management.NlpDisputeInvoiceUiState
import fr.galrotec.feature.tickets.nlplus.viewmodel.management.NlpManagementDisputeInvoiceViewModel.UiAction
import fr.galrotec.feature.tickets.nlplus.viewmodel.management.NlpManagementDisputeInvoiceViewModel.UiEvent

/**
 * Routes each UI action to a data load, a navigation event, or a form or attachment step.
 */
internal suspend fun NlpManagementDisputeInvoiceViewModel.handleUiAction(action: UiAction) {
    when (action) {
        UiAction.ShowError -> _uiEvent.emit(
            UiEvent.NavigateToError(state = NlpDisputeInvoiceUiState.Error())
        )

        UiAction.NavigateBack -> _uiEvent.emit(UiEvent.NavigateBack)
        UiAction.Init -> initData()
        is UiAction.ProcessFeatureAccessResult -> if (action.accessIsGranted) {
            // Granted access loads the same data as Init, and a denial leads to the same error
            // screen as ShowError.
            initData()
        } else {
            // Each error navigation builds a new Error state with its default arguments.
            _uiEvent.emit(
                UiEvent.NavigateToError(state = NlpDisputeInvoiceUiState.Error())
            )
        }

        UiAction.ShowLogin -> _uiEvent.emit(UiEvent.NavigateToLogin)
        UiAction.SendForm -> sendForm()
        is UiAction.ProcessUserInput -> processInputMessage(message = action.input)
        is UiAction.ProcessUserReason -> processReason(reasonResId = action.reasonResId)
        UiAction.ShowDocumentSources -> emitDocumentSource()
        is UiAction.ProcessChosenDocument -> processAttachedDocuments(uri = action.uri)
        is UiAction.RemoveAttachedDocument -> removeAttachedDocument(action.index)
    }
}
