/*
 * Backs the traffic line situation details screen: it reads the line id from the navigation route,
 * loads that line's situation details through a use case, maps them into UI state and exposes that
 * state as a StateFlow. Loading starts when the state flow is first collected. Retries, tab
 * changes and editorial dismissal all go through processAction, which edits the same private
 * MutableStateFlow. Analytics calls go to TrafficTracker, and the alert bell produces a one-off
 * navigation event on a separate SharedFlow instead of a state change.
 */
package fr.galrotec.feature.traffic.viewmodel

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.navigation.toRoute
import dagger.hilt.android.lifecycle.HiltViewModel
import fr.galrotec.domain.geospatial.usecases.DismissEditorialUseCase
import fr.galrotec.domain.traffic.analytics.TrafficTracker
import fr.galrotec.domain.traffic.usecases.GetTrafficLineSituationDetailsUseCase
import fr.galrotec.feature.traffic.mappers.LineSituationDetailsMapper
import fr.galrotec.feature.traffic.models.LineSituationDetailsUiState
import fr.galrotec.feature.traffic.models.TrafficLinePerturbationTab
import fr.galrotec.feature.traffic.navigation.TrafficScreen
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

@HiltViewModel
class TrafficLineSituationDetailsViewModel @Inject constructor(
    savedStateHandle: SavedStateHandle,
    private val trafficTracker: TrafficTracker,
    private val getTrafficLineSituationDetailsUseCase: GetTrafficLineSituationDetailsUseCase,
    private val dismissEditorialUseCase: DismissEditorialUseCase,
    private val lineSituationDetailsMapper: LineSituationDetailsMapper
) : ViewModel() {

    /**
     * Decoded from the type-safe navigation route on first access, so the SavedStateHandle must
     * hold TrafficScreen.LineSituation arguments by then.
     */
    private val lineId: String by lazy {
        savedStateHandle.toRoute<TrafficScreen.LineSituation>().lineId
    }

    /**
     * Single source of truth, written by retrieval and by every action; the public flow only
     * republishes it.
     */
    private val _stateLineSituations = MutableStateFlow(
        LineSituationDetailsUiState(
            isLoading = true
        )
    )

    /**
     * With SharingStarted.Lazily the upstream starts at the first subscriber and is never stopped,
     * so onStart fires the load and its tracking calls once per ViewModel, not again when the
     * screen resubscribes.
     */
    val stateLineSituationDetails: StateFlow<LineSituationDetailsUiState> = _stateLineSituations
        .onStart { retrieveLineSituationDetails() }
        .stateIn(
            viewModelScope,
            SharingStarted.Lazily,
            LineSituationDetailsUiState(
                isLoading = true
            )
        )

    /**
     * No replay or extra buffer is set, so an event emitted while nothing collects is not kept.
     */
    private val _uiEvent = MutableSharedFlow<UiEvent>()
    internal val uiEvent: SharedFlow<UiEvent> = _uiEvent.asSharedFlow()

    /**
     * Both screen-view tracking calls run on every call, retries included.
     */
    private suspend fun retrieveLineSituationDetails() {
        trafficTracker.trackTrafficScreenNews()
        trafficTracker.trackTrafficLineDetailsScreen()

        // Only isLoading is raised here; isError and any earlier details stay until the result
        // arrives.
        _stateLineSituations.update {
            it.copy(isLoading = true)
        }

        getTrafficLineSituationDetailsUseCase(lineId).onSuccess { details ->
            _stateLineSituations.update {
                it.copy(
                    isLoading = false,
                    isError = false,
                    details = lineSituationDetailsMapper.convert(details)
                )
            }
        }.onFailure {
            // On failure the previous details are kept alongside isError, so a failed retry does
            // not clear what was already shown.
            _stateLineSituations.update {
                it.copy(
                    isLoading = false,
                    isError = true
                )
            }
        }
    }

    fun processAction(intent: UiAction) {
        // Each action runs in its own coroutine on viewModelScope and is cancelled when the
        // ViewModel is cleared.
        viewModelScope.launch {
            when (intent) {
                UiAction.OnRetryToLoadLineSituationDetails -> {
                    retrieveLineSituationDetails()
                }

                UiAction.OnAlertConfigurationClicked -> {
                    trafficTracker.trackTrafficEventAlertBellIcon()
                    _uiEvent.emit(
                        UiEvent.NavigationToAlertConfiguration(lineId)
                    )
                }

                UiAction.OnTwitterRedirectionClicked -> {
                    trafficTracker.trackTrafficEventXAccount()
                }

                is UiAction.OnEditorialCloseClicked -> {
                    // The editorial is removed from state only after dismissal succeeds; on
                    // failure the state is left unchanged and the editorial stays visible.
                    dismissEditorialUseCase(intent.editorialVersion).onSuccess {
                        _stateLineSituations.update {
                            it.copy(details = it.details?.copy(editorialConfiguration = null))
                        }
                    }
                }

                is UiAction.OnTabChange -> {
                    // If no details have loaded yet, details stays null and the chosen tab is
                    // dropped.
                    _stateLineSituations.update {
                        it.copy(
                            details = it.details?.let { currentDetails ->
                                currentDetails.copy(
                                    perturbationTabsUiModel = currentDetails.perturbationTabsUiModel.copy(
                                        selectedTab = intent.tab
                                    )
                                )
                            }
                        )
                    }
                }
            }
        }
    }

    sealed interface UiAction {
        data object OnRetryToLoadLineSituationDetails : UiAction
        data object OnAlertConfigurationClicked : UiAction
        data object OnTwitterRedirectionClicked : UiAction
        data class OnEditorialCloseClicked(val editorialVersion: String) : UiAction
        data class OnTabChange(val tab: TrafficLinePerturbationTab) : UiAction
    }

    /**
     * One-off events kept out of the StateFlow, so a navigation request is not delivered again as
     * current state.
     */
    sealed interface UiEvent {
        data class NavigationToAlertConfiguration(val lineId: String) : UiEvent
    }
}
