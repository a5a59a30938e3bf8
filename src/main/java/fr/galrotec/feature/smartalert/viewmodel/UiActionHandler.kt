/*
 * Dispatches one configuration-screen UiAction to ConfigurationViewModel; most branches log a
 * tracking call first, then open a dialog, change state or emit an event. State changes go through
 * model._uiState.update with copy, so fields a branch does not name keep their values, while
 * navigation and the CMP screen leave as UiEvent values on model._uiEvent. Each instance handles
 * only the action given to its constructor.
 */
package fr.galrotec.feature.smartalert.viewmodel

import fr.galrotec.domain.smartalert.models.PauseResumeActionType
import fr.galrotec.feature.smartalert.navigation.SmartAlertNavigate.Screen
import fr.galrotec.feature.smartalert.viewmodel.ConfigurationViewModel.UiAction
import fr.galrotec.feature.smartalert.viewmodel.ConfigurationViewModel.UiEvent
import kotlinx.coroutines.flow.update

internal class UiActionHandler(
    private val action: UiAction,
    private val model: ConfigurationViewModel,
) {
    /**
     * Each call reruns the branch for the stored action, including its tracking call.
     */
    suspend fun execute() {
        when (action) {
            // First screen display
            is UiAction.OnDisplay -> {
                model.smartAlertConfigurationTracker.trackConfigurationScreenView()
                // Values read inside the update lambda are recomputed if update retries after a
                // concurrent change; getOrNull leaves smartTestIdentifier null when the fetch
                // fails.
                model._uiState.update {
                    it.copy(
                        isCmpAccepted = model.isCMPAccepted(),
                        smartTestIdentifier = model.smartAlertFetchVidUseCase().getOrNull()
                    )
                }
                // Pause while CMP is not accepted
                if (!model.isCMPAccepted()) {
                    // The pause is tagged CMP, the same type the OnCmpResult branch later resumes.
                    model.smartAlertPauseUseCase(PauseResumeActionType.CMP)
                }
                // Get rewards
                model.getRewards()
            }

            // Permission status updated
            is UiAction.OnPermissionStatusChanged -> {
                // Computed outside update, so it runs once even if update retries.
                val state = model.getActivationState(action.multiplePermissionsState)
                model._uiState.update { it.copy(locationPermissionsState = state) }
            }

            is UiAction.OnAdvantagesClick -> model.smartAlertConfigurationTracker.trackDiscoverAdvantages()
            is UiAction.OnTermClick -> model.smartAlertConfigurationTracker.trackTerms()
            is UiAction.OnDisplayRewardClick -> {
                model.smartAlertConfigurationTracker.trackDisplayReward()
                model.showRewardDetails(action.rewardId)
            }

            UiAction.OnDeleteData -> {
                model.smartAlertConfigurationTracker.trackDeleteData()
                model.showDeleteDataDialogUiState()
            }

            UiAction.OnDeactivate -> {
                model.smartAlertConfigurationTracker.trackDeactivateProgram()
                model.showDeactivateProgramDialog()
            }

            // Reactivate program
            is UiAction.OnActivateClick -> {
                model.smartAlertConfigurationTracker.trackReactivate()
                // Uses the same reactivationProgram entry as ReactivateProgramLambda, here fixed
                // to the User type.
                model.reactivationProgram(action.multiplePermissionsState, PauseResumeActionType.User)
            }

            // After CMP screen, resume and refresh the activation state on success
            is UiAction.OnCmpResult -> {
                val isCmpAccepted = model.smartAlertResumeUseCase(PauseResumeActionType.CMP)
                // On failure nothing changes: the permission state and CMP flag keep their old
                // values.
                if (isCmpAccepted.isSuccess) {
                    val permState = model.getActivationState(action.multiplePermissionsState)
                    model._uiState.update {
                        it.copy(
                            locationPermissionsState = permState,
                            isCmpAccepted = model.isCMPAccepted()
                        )
                    }
                }
            }

            UiAction.OnAccessSettingsClick -> model.smartAlertConfigurationTracker.trackAccessSettings()
            is UiAction.OnEditPrivacyClick -> {
                model.smartAlertConfigurationTracker.trackEditPrivacy()
                // emit can suspend until the event flow accepts the value.
                model._uiEvent.emit(UiEvent.OpenCMPScreen)
            }

            is UiAction.OnHelpContactClick -> model.smartAlertConfigurationTracker.trackHelpAndContact()
            // The navigation event carries the dashboard screen's route string, not the Screen
            // object.
            UiAction.OnMyJourneysClick -> model._uiEvent.emit(
                UiEvent.OnNavigation(Screen.DashboardAccessSmartAlert.destination.route)
            )
        }
    }
}
