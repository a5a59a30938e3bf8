/*
 * Sends one UI action to the matching view model call, as a suspend function so that each branch
 * may call suspending model code; OpenPlayStore is the only branch that emits a UI event instead
 * of calling a model method.
 */
package fr.galrotec.feature.tickets.setup.viewmodel

internal class ProcessUiActionCoroutine(
    private val action: TicketsSetupInitServiceProcessViewModel.UiAction,
    private val model: TicketsSetupInitServiceProcessViewModel
) {
    suspend fun run() {
        when (action) {
            is TicketsSetupInitServiceProcessViewModel.UiAction.Quit -> model.goToQuitProcess()

            is TicketsSetupInitServiceProcessViewModel.UiAction.InitProcess ->
                model.goToFirstStepShouldBe(action.hasComplementaryAppJustBeenInstalled)

            TicketsSetupInitServiceProcessViewModel.UiAction.StartProcess -> model.startProcessInitSDK()

            is TicketsSetupInitServiceProcessViewModel.UiAction.CancelProcess -> model.userAskToQuit()

            is TicketsSetupInitServiceProcessViewModel.UiAction.OpenPlayStore ->
                model._uiEvent.emit(
                    TicketsSetupInitServiceProcessViewModel.UiEvent.OpenPlayStore(
                        action.packageName
                    )
                )

            // Once the complementary app is installed, the flow resumes with the same SDK start as
            // StartProcess.
            TicketsSetupInitServiceProcessViewModel.UiAction.ComplementaryAppSuccessfullyInstalled ->
                model.startProcessInitSDK()
        }
    }
}
