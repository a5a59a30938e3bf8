/*
 * Holds the reasons screen's state and turns its intents into use-case calls. Each intent runs in
 * its own viewModelScope coroutine. Init records the opening and loads the reasons, SelectReason
 * stores the choice, and SendReason posts that choice and emits Exit once it succeeds. All state
 * sits in one StateFlow that every branch changes through update and copy, while Exit goes out on
 * a separate event flow.
 */
package fr.galrotec.feature.maas.micromobility.endridepicture.ui.reasons

import androidx.compose.runtime.Stable
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import dagger.hilt.android.lifecycle.HiltViewModel
import fr.galrotec.domain.booking.micromobility.endpicture.usecases.GetEndPictureReasonsUseCase
import fr.galrotec.domain.booking.micromobility.endpicture.usecases.SendEndPictureReasonUseCase
import fr.galrotec.feature.maas.micromobility.endridepicture.tracker.MicromobilityEndRidePictureTracker
import fr.galrotec.feature.maas.micromobility.endridepicture.ui.reasons.model.MicromobilityEndRidePictureReasonUiModel
import fr.galrotec.feature.maas.micromobility.endridepicture.ui.reasons.model.mapper.toDomain
import fr.galrotec.feature.maas.micromobility.endridepicture.ui.reasons.model.mapper.toUiModel
import fr.galrotec.library.maas.data.localdata.interactor.GetLocalOrderDataUseCase
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import javax.inject.Inject

/**
 * Reasons screen of the end-ride picture flow: the rider who can't take the parking photo picks a
 * reason, which is sent instead of the photo; the flow then exits.
 */
@HiltViewModel
class EndRidePictureReasonsViewModel @Inject constructor(
    private val getEndPictureReasonsUseCase: GetEndPictureReasonsUseCase,
    private val sendEndPictureReasonUseCase: SendEndPictureReasonUseCase,
    private val getLocalOrderDataUseCase: GetLocalOrderDataUseCase,
    private val tracker: MicromobilityEndRidePictureTracker,
) : ViewModel() {

    /**
     * isLoadingRequest starts false, becomes true while a send is in progress and goes back to
     * false only on failure; nothing here sets it to null.
     */
    @Stable
    data class UiState(
        val reasons: List<MicromobilityEndRidePictureReasonUiModel> = emptyList(),
        val selectedReason: MicromobilityEndRidePictureReasonUiModel? = null,
        val isLoadingRequest: Boolean? = false,
    )

    sealed interface UiAction {
        data object Init : UiAction
        data class SelectReason(val reason: MicromobilityEndRidePictureReasonUiModel) : UiAction
        data object SendReason : UiAction
    }

    sealed interface UiEvent {
        data object Exit : UiEvent
    }

    /**
     * The only place the screen state is written; uiState exposes it read-only.
     */
    private val _uiState = MutableStateFlow(UiState())
    val uiState: StateFlow<UiState> = _uiState.asStateFlow()

    /**
     * The one extra buffer slot lets emit return without suspending when a collector is slow; with
     * no subscriber and no replay, the event is dropped.
     */
    private val _uiEvent = MutableSharedFlow<UiEvent>(extraBufferCapacity = 1)
    val uiEvent: SharedFlow<UiEvent> = _uiEvent.asSharedFlow()

    /**
     * Intents are not queued. Each call launches its own coroutine, so an Init load and a later
     * SelectReason may finish in either order.
     */
    fun sendIntent(action: UiAction) {
        viewModelScope.launch {
            when (action) {
                UiAction.Init -> {
                    // Runs before the fetch in the same coroutine, so the reasons load only after
                    // the order-data read returns.
                    trackOpening()
                    // On failure the list stays as it was, which is empty after the first Init,
                    // and no error is exposed.
                    getEndPictureReasonsUseCase().onSuccess { reasons ->
                        _uiState.update { it.copy(reasons = reasons.toUiModel()) }
                    }
                }
                is UiAction.SelectReason -> _uiState.update { it.copy(selectedReason = action.reason) }
                UiAction.SendReason -> sendReason()
            }
        }
    }

    // The flow exits only once the reason is sent; on failure the button comes back for a retry.
    private suspend fun sendReason() {
        // With no reason selected, SendReason does nothing and the loading flag stays unchanged.
        val reason = _uiState.value.selectedReason ?: return
        // Set before the suspending call, so the UI shows loading for the whole request.
        _uiState.update { it.copy(isLoadingRequest = true) }
        // On success the flag stays true, because the flow exits anyway.
        sendEndPictureReasonUseCase(reason.toDomain())
            .onSuccess { _uiEvent.emit(UiEvent.Exit) }
            .onFailure { _uiState.update { it.copy(isLoadingRequest = false) } }
    }

    private suspend fun trackOpening() {
        // A failed order-data read skips tracking silently.
        getLocalOrderDataUseCase().onSuccess { order ->
            val vehicleType = order.vehicleType?.name
            // Both values must be present: for example, a null vehicleType or an empty
            // providerName sends no event.
            if (order.providerName.isNotEmpty() && !vehicleType.isNullOrEmpty()) {
                tracker.trackOpeningEndRidePictureReasonsScreen(provider = order.providerName, vehicleType = vehicleType)
            }
        }
    }
}
