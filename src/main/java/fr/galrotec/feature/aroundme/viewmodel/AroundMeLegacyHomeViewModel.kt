/*
 * Drives the legacy Around Me home screen: it holds the screen's UI state, sends one-off events
 * and forwards user actions to analytics. The public state flow starts loading only when first
 * collected. That load tracks the screen, runs the content use case, fetches a small ad and builds
 * the filter list, then writes them into the private state. The view passes each user action to
 * processAction, which records tracking and, for a scan click, emits an event on uiEvent.
 */
package fr.galrotec.feature.aroundme.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import dagger.hilt.android.lifecycle.HiltViewModel
import fr.galrotec.domain.aroundme.analytics.AroundMeTracker
import fr.galrotec.domain.aroundme.usecase.AroundMeContentUseCase
import fr.galrotec.feature.aroundme.R
import fr.galrotec.feature.aroundme.model.AroundMeFilters
import fr.galrotec.feature.aroundme.ui.model.AroundMeHomeUiState
import fr.galrotec.feature.aroundme.ui.model.toUiModel
import fr.galrotec.library.advertising.domain.model.AdIdentifier
import fr.galrotec.library.advertising.domain.usecase.GetDisplayAdsUseCase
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
class AroundMeLegacyHomeViewModel @Inject constructor(
    private val aroundMeTracker: AroundMeTracker,
    private val getDisplayAdsUseCase: GetDisplayAdsUseCase,
    private val aroundMeContentUseCase: AroundMeContentUseCase
) : ViewModel() {

    private val _stateAroundMeHome = MutableStateFlow(AroundMeHomeUiState())
    /**
     * With SharingStarted.Lazily the upstream starts on the first collector and is never stopped,
     * so initData runs once per ViewModel rather than on each resubscription.
     */
    internal val stateAroundMeHome: StateFlow<AroundMeHomeUiState> = _stateAroundMeHome
        .onStart { initData() }
        .stateIn(
            scope = viewModelScope,
            started = SharingStarted.Lazily,
            initialValue = AroundMeHomeUiState()
        )

    /**
     * No replay or buffer: emit waits for active collectors, and an event emitted while nobody
     * collects is lost.
     */
    private val _uiEvent = MutableSharedFlow<UiEvent>()
    internal val uiEvent: SharedFlow<UiEvent> = _uiEvent.asSharedFlow()

    internal interface UiEvent {
        data object OnScanClicked : UiEvent
    }

    sealed interface UiAction {
        data object OnScreenView : UiAction
        data class OnScanClicked(val clickText: String) : UiAction
        data class OnFilterClick(val filter: AroundMeFilters) : UiAction
        data object OnSearchClick : UiAction
    }

    private suspend fun initData() {
        aroundMeTracker.trackAroundMeLoadPoiTransportScreen()
        aroundMeContentUseCase()

        // A failed ad request becomes a null banner through getOrNull instead of throwing.
        val sdkResult = getDisplayAdsUseCase(
            param = GetDisplayAdsUseCase.Params(
                adsSize = GetDisplayAdsUseCase.AdsSize.SMALL,
                marginResId = R.dimen.aroundme_ad_margin,
                adIdentifier = AdIdentifier.AROUND_ME
            )
        ).getOrNull()

        // One UI model per enum entry, in declaration order.
        val filters = AroundMeFilters.entries.map { filter ->
            filter.toUiModel()
        }

        // Writes banner and filters in a single atomic update, so collectors never see one without
        // the other.
        _stateAroundMeHome.update {
            it.copy(adaptiveBanner = sdkResult, aroundMeFilters = filters)
        }
    }

    fun processAction(action: UiAction) {
        // Each action runs in its own coroutine on viewModelScope, which is cancelled when the
        // ViewModel is cleared.
        viewModelScope.launch {
            when (action) {
                is UiAction.OnScanClicked -> {
                    aroundMeTracker.trackScanBtnClickEvent()
                    aroundMeTracker.trackAroundMeClickUnlockVehicle(action.clickText)
                    // Emitted after both tracking calls, so tracking is sent before the screen
                    // reacts.
                    _uiEvent.emit(UiEvent.OnScanClicked)
                }

                UiAction.OnScreenView -> aroundMeTracker.trackAroundMeScreenView()
                is UiAction.OnFilterClick -> aroundMeTracker.trackTransportFilterClickEvent(action.filter.trackingLabel)
                UiAction.OnSearchClick -> aroundMeTracker.trackSearchFieldClickEvent()
            }
        }
    }
}
