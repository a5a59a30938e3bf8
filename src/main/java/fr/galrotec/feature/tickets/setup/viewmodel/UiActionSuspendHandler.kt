/*
 * Dispatches one UiAction to the matching view-model call or event emission; being a suspend
 * function, it must be called from a coroutine, and each instance handles only the action it was
 * built with.
 */
package fr.galrotec.feature.tickets.setup.viewmodel

internal class UiActionSuspendHandler(
    private val action: TicketsSetupInitProcessViewModel.UiAction,
    private val model: TicketsSetupInitProcessViewModel,
) {
    suspend fun handle() {
        // Actions not listed here fall through the empty else branch and do nothing.
        when (action) {
            is TicketsSetupInitProcessViewModel.UiAction.Quit -> model.emitQuitEvent()
            is TicketsSetupInitProcessViewModel.UiAction.InitProcess -> model.handleInitProcess(action.hasComplementaryAppJustBeenInstalled)
            TicketsSetupInitProcessViewModel.UiAction.StartProcess -> model.runSetupFlow()
            is TicketsSetupInitProcessViewModel.UiAction.CancelProcess -> model.emitConfirmQuitEvent()
            is TicketsSetupInitProcessViewModel.UiAction.OpenPlayStore -> model.mutableUiEvent.emit(
                TicketsSetupInitProcessViewModel.UiEvent.OpenPlayStore(action.packageName)
            )
            // Like StartProcess, a finished install reruns the whole setup flow.
            TicketsSetupInitProcessViewModel.UiAction.ComplementaryAppSuccessfullyInstalled -> model.runSetupFlow()
            else -> {}
        }
    }
}
