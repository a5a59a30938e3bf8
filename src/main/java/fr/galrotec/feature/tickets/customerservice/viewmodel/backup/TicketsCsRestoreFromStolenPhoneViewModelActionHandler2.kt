/*
 * Routes each UI action of the restore-from-stolen-phone view model. Navigation actions and the
 * forbidden-back message are emitted directly on _uiEvent as matching UI events. Loading saved
 * cards, asking to confirm a blacklist, blacklisting, showing and restoring a card, and the
 * unrecoverable-information prompt go to view-model methods.
 */
package fr.galrotec.feature.tickets.customerservice.viewmodel.backup

internal suspend fun TicketsCsRestoreFromStolenPhoneViewModel.actionHandler2(
    action: TicketsCsRestoreFromStolenPhoneViewModel.UiAction,
) {
    when (action) {
        TicketsCsRestoreFromStolenPhoneViewModel.UiAction.NavigateUp -> _uiEvent.emit(
            TicketsCsRestoreFromStolenPhoneViewModel.UiEvent.NavigateUp
        )

        is TicketsCsRestoreFromStolenPhoneViewModel.UiAction.NavigateUpForbidden -> _uiEvent.emit(
            TicketsCsRestoreFromStolenPhoneViewModel.UiEvent.ShowForbiddenBack(
                message = action.message
            )
        )

        TicketsCsRestoreFromStolenPhoneViewModel.UiAction.NavigateToMenu -> _uiEvent.emit(
            TicketsCsRestoreFromStolenPhoneViewModel.UiEvent.NavigateToMenu
        )

        TicketsCsRestoreFromStolenPhoneViewModel.UiAction.NavigateToHome -> _uiEvent.emit(
            TicketsCsRestoreFromStolenPhoneViewModel.UiEvent.NavigateToHome
        )

        // Moving to the another-phone restore goes through a view-model method rather than a
        // direct event.
        TicketsCsRestoreFromStolenPhoneViewModel.UiAction.NavigateToRestoreFromAnotherPhone -> navigateToRestorePhone()
        // Loads the saved cards.
        TicketsCsRestoreFromStolenPhoneViewModel.UiAction.GetCards -> getSaveCards()
        is TicketsCsRestoreFromStolenPhoneViewModel.UiAction.AskConfirmBlackListSupport -> askBlacklistStep(
            action.calypsoId
        )

        is TicketsCsRestoreFromStolenPhoneViewModel.UiAction.BlacklistSupport -> blacklistPhone()
        // This variant passes no card argument, unlike the another-phone handler.
        TicketsCsRestoreFromStolenPhoneViewModel.UiAction.ShowCardToRestore -> showCardToRestore()
        TicketsCsRestoreFromStolenPhoneViewModel.UiAction.RestoreSupport -> restoreCard()
        TicketsCsRestoreFromStolenPhoneViewModel.UiAction.UnRecoverableInformationClicked -> showUnRecoverableInformation()
    }
}
