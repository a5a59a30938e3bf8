/*
 * Holds the state of a multi-step subscription screen and routes every user action through
 * sendIntent. The first time uiState is collected, the stepper is fetched, and on success it is
 * stored together with callbacks that feed actions back into sendIntent. sendIntent handles each
 * action in its own coroutine in one of three ways: it toggles the quit dialog flag, emits a
 * one-off navigation event, or persists a step through updateStep. updateStep writes the returned
 * stepper back into the state, or turns the all-steps-completed result into navigation.
 */
package fr.galrotec.feature.tickets.nlplus.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import dagger.hilt.android.lifecycle.HiltViewModel
import fr.galrotec.domain.tickets.models.nlp.NlpSubscriptionStepType
import fr.galrotec.domain.tickets.models.nlp.currentStep
import fr.galrotec.domain.tickets.usecases.nlp.GetNlpSubscriptionStepperUseCase
import fr.galrotec.domain.tickets.usecases.nlp.UpdateNlpSubscriptionStepperUseCase
import fr.galrotec.feature.tickets.common.model.TopBarIconUiState
import fr.galrotec.feature.tickets.nlplus.model.SubscriptionUiState
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.flow.shareIn
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

@HiltViewModel
class NlpSubscriptionStepsViewModel @Inject constructor(
  private val getNlpSubscriptionStepperUseCase: GetNlpSubscriptionStepperUseCase,
  private val updateNlpSubscriptionStepperUseCase: UpdateNlpSubscriptionStepperUseCase,
) : ViewModel() {

  /**
   * Single mutable source of state; all writes use update, so coroutines launched concurrently by
   * sendIntent do not overwrite each other's changes.
   */
  private val _uiState = MutableStateFlow(UiState())

  /**
   * With Lazily, onStart runs once, on the first collection, and sharing then lasts until
   * viewModelScope ends. Only success is handled, so a failed fetch leaves isLoading true and
   * subscriptionUiState null.
   */
  val uiState: StateFlow<UiState> = _uiState
    .onStart {
      getNlpSubscriptionStepperUseCase()
        .onSuccess { subscriptionResult ->
          _uiState.update {
            it.copy(
              isLoading = false,
              subscriptionUiState = SubscriptionUiState(
                currentStep = subscriptionResult.currentStep(),
                onStepToValidate = { step, isSuccess ->
                  sendIntent(UiAction.UpdateStep(step, isSuccess))
                },
                allStepsStatus = subscriptionResult
              ),
              topBarIconUiState = TopBarIconUiState.Back(
                onClick = { sendIntent(UiAction.ShowQuitConfirmationDialog(true)) }
              )
            )
          }
        }
    }
    .stateIn(
      scope = viewModelScope,
      started = SharingStarted.Lazily,
      initialValue = UiState(),
    )

  /**
   * No replay, and shareIn only collects after uiEvent gets its first subscriber, so events
   * emitted before then are dropped.
   */
  private val _uiEvent: MutableSharedFlow<UiEvent> = MutableSharedFlow()
  val uiEvent = _uiEvent.shareIn(viewModelScope, SharingStarted.Lazily)

  private suspend fun updateStep(step: NlpSubscriptionStepType, isSuccess: Boolean) {
    updateNlpSubscriptionStepperUseCase(
      UpdateNlpSubscriptionStepperUseCase.Params(
        confirmedStep = step,
        isValidated = isSuccess,
      )
    ).apply {
      // Copies into subscriptionUiState only if it is non-null, keeping the existing callbacks; if
      // the initial load never succeeded, the update result is discarded.
      onRight { newSubscriptionResult ->
        _uiState.update {
          it.copy(
            subscriptionUiState = it.subscriptionUiState?.copy(currentStep = newSubscriptionResult.currentStep(), allStepsStatus = newSubscriptionResult)
          )
        }
      }
      onLeft { errorType ->
        when (errorType) {
          // Confirming the last step comes back as this error, which is turned into the navigation
          // event.
          UpdateNlpSubscriptionStepperUseCase.ErrorType.AllStepsCompleted -> {
            sendIntent(UiAction.ShowWriteContract)
          }
          UpdateNlpSubscriptionStepperUseCase.ErrorType.GenericError,
          UpdateNlpSubscriptionStepperUseCase.ErrorType.NetworkError -> {
            // These errors leave the current state untouched
          }
        }
      }
    }
  }

  /**
   * Each intent gets its own coroutine, so two UpdateStep calls may run at the same time and
   * finish in either order.
   */
  internal fun sendIntent(intent: UiAction) {
    viewModelScope.launch {
      when (intent) {
        is UiAction.ShowWriteContract -> _uiEvent.emit(UiEvent.NavigateToWriteContract)
        is UiAction.ShowQuitConfirmationDialog -> _uiState.update { it.copy(shouldShowQuitConfirmationDialog = intent.isVisible) }
        is UiAction.UpdateStep -> {
          updateStep(step = intent.step, isSuccess = intent.isSuccess)
        }
      }
    }
  }

  sealed interface UiEvent {
    data object NavigateToWriteContract : UiEvent
  }

  sealed interface UiAction {
    data class UpdateStep(
      val step: NlpSubscriptionStepType,
      val isSuccess: Boolean
    ) : UiAction

    data class ShowQuitConfirmationDialog(
      val isVisible: Boolean
    ) : UiAction

    data object ShowWriteContract : UiAction
  }

  /**
   * The defaults describe the loading screen shown until the initial fetch succeeds.
   */
  data class UiState(
    val isLoading: Boolean = true,
    val subscriptionUiState: SubscriptionUiState? = null,
    val topBarIconUiState: TopBarIconUiState? = null,
    val shouldShowQuitConfirmationDialog: Boolean = false
  )

}
