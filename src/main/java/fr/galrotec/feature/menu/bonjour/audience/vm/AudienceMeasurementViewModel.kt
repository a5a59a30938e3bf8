/*
 * Exposes the visitor's audience-measurement consent as a StateFlow and records opt-in or opt-out
 * choices, sending a one-shot toast event after each write. audienceData starts collecting only on
 * its first subscriber and then keeps collecting for the ViewModel's lifetime. processAction
 * launches in viewModelScope, calls the set use case, and then emits the matching event on
 * uiEvent.
 */
package fr.galrotec.feature.menu.bonjour.audience.vm

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import dagger.hilt.android.lifecycle.HiltViewModel
import fr.galrotec.domain.consent.usecases.GetAudienceMeasureVisitorUseCase
import fr.galrotec.domain.consent.usecases.SetAudienceMeasureVisitorUseCase
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch

@HiltViewModel
class AudienceMeasurementViewModel @Inject constructor(
    private val setAudienceMeasureVisitorUseCase: SetAudienceMeasureVisitorUseCase,
    getAudienceMeasureVisitorUseCase: GetAudienceMeasureVisitorUseCase
) : ViewModel() {

    // A missing value counts as opted in
    internal val audienceData: StateFlow<Boolean> = getAudienceMeasureVisitorUseCase()
        .map { it ?: true }
        .stateIn(
            scope = viewModelScope,
            started = SharingStarted.Lazily,
            initialValue = true
        )

    /**
     * No replay or buffer is configured, so an event emitted while no collector is subscribed is
     * lost rather than delivered later.
     */
    private val _uiEvent = MutableSharedFlow<UiEvent>()
    internal val uiEvent: SharedFlow<UiEvent> = _uiEvent.asSharedFlow()

    fun processAction(intent: UiAction) {
        viewModelScope.launch {
            // Because UiAction is sealed, this when needs no else branch, and a new subtype fails
            // to compile until it gets a branch here.
            when (intent) {
                // The also block runs only after the set call returns, so if that call throws, no
                // toast event is emitted.
                UiAction.OnChangeOptIn -> setAudienceMeasureVisitorUseCase(true).also {
                    _uiEvent.emit(
                        UiEvent.OnToastOptInMessageDisplayed
                    )
                }

                UiAction.OnChangeOptOut -> setAudienceMeasureVisitorUseCase(false).also {
                    _uiEvent.emit(
                        UiEvent.OnToastOptOutMessageDisplayed
                    )
                }
            }
        }
    }

    sealed interface UiAction {
        object OnChangeOptIn : UiAction

        object OnChangeOptOut : UiAction
    }

    sealed interface UiEvent {
        object OnToastOptInMessageDisplayed : UiEvent

        object OnToastOptOutMessageDisplayed : UiEvent
    }
}
