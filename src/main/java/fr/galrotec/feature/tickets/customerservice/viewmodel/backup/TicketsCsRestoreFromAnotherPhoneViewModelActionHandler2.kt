/*
 * Turns each UI action of the restore-from-another-phone view model into work. Navigation actions
 * and the forbidden-back message become UI events emitted on _uiEvent. The remaining actions call
 * view-model methods that check support status, select, show, restore or blacklist a card, and
 * answer the neutral-card and empty-card questions. Because the function suspends, the caller
 * resumes only after the emit or the delegated call returns.
 */
package fr.galrotec.feature.tickets.customerservice.viewmodel.backup

internal suspend fun TicketsCsRestoreFromAnotherPhoneViewModel.actionHandler2(uiAction: TicketsCsRestoreFromAnotherPhoneViewModel.UiAction) {
    when (uiAction) {
        // Plain navigation actions map one-to-one to UI events with the same name.
        TicketsCsRestoreFromAnotherPhoneViewModel.UiAction.NavigateUp -> _uiEvent.emit(
            TicketsCsRestoreFromAnotherPhoneViewModel.UiEvent.NavigateUp
        )

        TicketsCsRestoreFromAnotherPhoneViewModel.UiAction.NavigateToMenu -> _uiEvent.emit(
            TicketsCsRestoreFromAnotherPhoneViewModel.UiEvent.NavigateToMenu
        )

        TicketsCsRestoreFromAnotherPhoneViewModel.UiAction.NavigateToHome -> _uiEvent.emit(
            TicketsCsRestoreFromAnotherPhoneViewModel.UiEvent.NavigateToHome
        )

        is TicketsCsRestoreFromAnotherPhoneViewModel.UiAction.NavigateUpForbidden -> _uiEvent.emit(
            TicketsCsRestoreFromAnotherPhoneViewModel.UiEvent.ShowForbiddenBack(
                uiAction.message
            )
        )

        // Init starts the screen by checking support status.
        TicketsCsRestoreFromAnotherPhoneViewModel.UiAction.Init -> checkSupportsStatus()
        is TicketsCsRestoreFromAnotherPhoneViewModel.UiAction.SelectCard -> selectCard(uiAction.saveCardDomain)
        // This action carries no card, so the card shown is whatever currentCardSelected holds
        // when it arrives.
        TicketsCsRestoreFromAnotherPhoneViewModel.UiAction.ShowCardToRestore -> showCardToRestore(
            currentCardSelected
        )

        TicketsCsRestoreFromAnotherPhoneViewModel.UiAction.UnRecoverableInformationClicked -> showUnRecoverableInformation()
        TicketsCsRestoreFromAnotherPhoneViewModel.UiAction.RestoreSupport -> restoreCard()
        is TicketsCsRestoreFromAnotherPhoneViewModel.UiAction.BlackListCard -> blacklistCard(uiAction.isSilent)
        // The neutral-card question and its answer lead to the another-phone question methods.
        TicketsCsRestoreFromAnotherPhoneViewModel.UiAction.ShowNeutralCardQuestion -> showUserHasAnotherPhoneQuestion()
        is TicketsCsRestoreFromAnotherPhoneViewModel.UiAction.ShowNeutralCardAnswer -> showUserHasAnotherPhoneAnswer(
            uiAction.answer
        )

        is TicketsCsRestoreFromAnotherPhoneViewModel.UiAction.ShowEmptyCardAnswer -> showUserEmptyCardAnswer(
            uiAction.answer
        )
    }
}
