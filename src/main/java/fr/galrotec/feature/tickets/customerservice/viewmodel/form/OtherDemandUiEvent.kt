/*
 * Lists the navigation targets as a sealed interface, kept apart from the state class so these
 * stay outside OtherDemandFormUiState.
 */
package fr.galrotec.feature.tickets.customerservice.viewmodel.form

import androidx.compose.runtime.internal.StabilityInferred

sealed interface OtherDemandUiEvent {
  /**
   * This is the only event that carries data, the email.
   */
  @StabilityInferred(parameters = 1)
  data class NavigateToSendingSuccess(val email: String) : OtherDemandUiEvent
  @StabilityInferred(parameters = 1)
  data object NavigateToSendingError : OtherDemandUiEvent

  @StabilityInferred(parameters = 1)
  data object NavigateToLogin : OtherDemandUiEvent

  @StabilityInferred(parameters = 1)
  data object NavigateToPickLocation : OtherDemandUiEvent

  /**
   * Confirm-quit dialog and exit screen are separate targets, so one can be chosen without the
   * other.
   */
  @StabilityInferred(parameters = 1)
  data object NavigateToConfirmQuitDialog : OtherDemandUiEvent
  @StabilityInferred(parameters = 1)
  data object NavigateToExitScreen : OtherDemandUiEvent
}
